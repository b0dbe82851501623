/*
 * Shows the flight results for one search and lets the user edit and resend that search. The
 * activity gets a search JSON in the "data" extra. loadflights posts it through okHttp3 to
 * Constants.URL_SEARCH and fills the RecyclerView from the returned flights array through Adapter.
 * Tapping a row opens classSelector with that flight and the search. showPop builds a full-screen
 * edit dialog from the same extra; on search it writes the new JSON back into the intent and calls
 * loadflights again. The fields cabin, tripWay and materialDatePicker are shared by the edit
 * dialog, its bottom sheets and the date picker, and showPop sets them before any of these can be
 * used.
 */
package com.jallenor.passenger.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.BaseActivity
import com.jallenor.passenger.Cities
import com.jallenor.passenger.R
import com.jallenor.passenger.RecyclerItemClickListener
import com.jallenor.passenger.classSelector
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.flightPref
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class searchList : BaseActivity() {
    /**
     * Replaced only by a successful response that has no "type" key. loadflights still attaches it
     * to the list in every successful case, even when it is still null or holds the previous
     * result.
     */
    var adapter: RecyclerView.Adapter<Adapter.ViewHolder>? = null
    /**
     * Because it is lateinit, reading it before showPop assigns it throws
     * UninitializedPropertyAccessException. showPop assigns it before the date row can be tapped,
     * and showTripWayModal replaces it on save.
     */
    lateinit var materialDatePicker:   MaterialDatePicker.Builder<*>
    var rv: RecyclerView? = null
    /**
     * Sent as v_class. showPop overwrites it with the current search's v_class. The cabinSelector
     * rows change it on every tap, before the sheet is saved.
     */
    var cabin: String = "Economy"
    /**
     * Holds the flights from the last successful load, so a row tap can turn its position into the
     * flight JSON. It is null until a response without "type" arrives.
     */
    var jarray: JSONArray? = null
    /**
     * Sent as trip_type. showPop seeds it from the search. The showTripWayModal rows rewrite it,
     * and the search and the date picker read it.
     */
    var tripWay: String = "oneWay"
    /**
     * The last edit dialog built by showPop. It is never cleared when the dialog closes, so
     * onResume checks isShowing before it touches the dialog.
     */
    var modifyDialog: Dialog? = null

    /**
     * Binds one row per JSONObject in flights. Each object must hold comp_logo, departure_time,
     * from_city, comp_name, departure_date, arrival_time, to_city, currency and fare, because
     * getString throws when a key is absent. from_code and to_code are optional.
     */
    class Adapter(
        val context: Context,
        val flights: JSONArray
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Rows are inflated with attachToRoot false because the RecyclerView attaches each row
         * view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.flight_list, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each entry must be a JSONObject; any other value in the array makes this cast throw
            // ClassCastException while binding.
            val flight = flights.get(position) as JSONObject
            holder.airline_img?.let {
                // Glide loads the logo URL off the main thread and sets it when ready. Loading
                // into a reused ImageView replaces that view's earlier request.
                Glide.with(context)
                    .load(flight.getString("comp_logo")).into(it)
            }
            holder.d_time?.setText(flight.getString("departure_time"))
            holder.d_city?.setText(flight.getString("from_city"))
            holder.airline?.setText(flight.getString("comp_name"))
            // The X pattern accepts a zone such as Z or +03:00. Any other shape of departure_date
            // makes parse throw ParseException and stops the bind of this row. The parsed instant
            // is formatted in the device's default time zone, so near midnight the shown day can
            // differ from the day written in the string.
            val sd: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
            val month_date = SimpleDateFormat("MMM dd")
            val date = sd.parse(flight.getString("departure_date"))
            val month_name = month_date.format(date)
            holder.d_date?.setText(month_name)
            // The nonstop view shows the full weekday name of the departure, which is parsed a
            // second time from the same string.
            if (holder.nonstop != null){
                val day_format: SimpleDateFormat = SimpleDateFormat("EEEE")
                val date = sd.parse(flight.getString("departure_date"))
               val day = day_format.format(date)
                holder.nonstop.setText(day)
            }

            holder.a_time?.setText(flight.getString("arrival_time"))
            holder.a_city?.setText(flight.getString("to_city"))
            holder.name?.setText(flight.getString("comp_name"))
            // A code is written only when both keys are present, so a flight with just one of them
            // shows neither.
            if (flight.has("from_code") && flight.has("to_code")) {
                holder.d_short?.setText(flight.getString("from_code"))
                holder.a_short?.setText(flight.getString("to_code"))
            }
            // Currency and fare are joined with no space: currency "USD" and fare "120" show as
            // "USD120".
            holder.price?.setText(flight.getString("currency") + flight.getString("fare"))


        }

        /**
         * One row per array entry. An empty flights array gives an empty list rather than an
         * error.
         */
        override fun getItemCount(): Int {
            return flights.length()
        }

        /**
         * Every row view is looked up once, when the holder is created, so binding does not search
         * the view tree again. An id that flight_list lacks leaves that field null, and the safe
         * calls in onBindViewHolder skip it.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var airline_img = view.findViewById<ImageView>(com.app.najashiuser.R.id.airline_img)
            var d_short: TextView? = null
            var d_time = view.findViewById<TextView>(com.app.najashiuser.R.id.d_time)
            var d_city = view.findViewById<TextView>(com.app.najashiuser.R.id.d_city)
            var nonstop = view.findViewById<TextView>(com.app.najashiuser.R.id.nonstop)
            var flight_number = view.findViewById<TextView>(com.app.najashiuser.R.id.flight_number)
            var airline = view.findViewById<TextView>(com.app.najashiuser.R.id.airline)
            var duration = view.findViewById<TextView>(com.app.najashiuser.R.id.duration)
            var a_time = view.findViewById<TextView>(com.app.najashiuser.R.id.a_time)
            var a_city = view.findViewById<TextView>(com.app.najashiuser.R.id.a_city)
            var price = view.findViewById<TextView>(com.app.najashiuser.R.id.price)
            var name = view.findViewById<TextView>(com.app.najashiuser.R.id.name)
            var a_short = view.findViewById<TextView>(R.id.a_short)
            var d_date = view.findViewById<TextView>(com.app.najashiuser.R.id.d_date)
        }
    }

    /**
     * Bottom sheet for choosing the cabin class. Tapping a row only updates the cabin field and
     * the check marks. The chosen value is copied into the parent dialog's vclass text only when
     * the save button is pressed; closing the sheet without saving puts back the cabin it opened with.
     */
    private fun cabinSelector(dialoger: Dialog) {
        val dialog = BottomSheetDialog(this)
        val bottomSheetView: View =
            layoutInflater.inflate(R.layout.cabin_selector, null)
        // Row taps below write the shared cabin field at once, so this snapshot is the only record
        // of the value that a cancel restores.
        val openedWith = cabin
        // Cancel fires on a back press or an outside touch but not on dismiss(), so the save
        // button's dismiss keeps the new choice.
        dialog.setOnCancelListener { cabin = openedWith }
        bottomSheetView.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
            dialog.dismiss()
            // The parent is the showPop dialog. The !! throws if that dialog's layout has no
            // vclass view.
            dialoger.findViewById<TextView>(R.id.vclass)!!.text = cabin
        }
        // Preselects the check for the current cabin. A value that matches none of the five
        // strings leaves every check as the layout defines it.
        if (cabin == "Economy") {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
        } else if (cabin == "PremiumEconomy") {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
        } else if (cabin == "PremiumBusiness") {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
        } else if (cabin == "First") {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
        } else if (cabin == "Business") {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "Business"
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
        }
        // Each row sets its own check, clears the other four and stores its value in cabin. The
        // five handlers differ only in the view they check and the string they store.
        bottomSheetView.findViewById<LinearLayout>(R.id.economy).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "Economy"
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
        }


        bottomSheetView.findViewById<LinearLayout>(R.id.premium).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
            cabin = "PremiumEconomy"
        }


        bottomSheetView.findViewById<LinearLayout>(R.id.first).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)
            cabin = "First"
        }
        bottomSheetView.findViewById<LinearLayout>(R.id.business).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageDrawable(null)

            cabin = "Business"

        }
        // The PremiumFusines row stores "PremiumBusiness", the same string the preselection above
        // tests for.
        bottomSheetView.findViewById<LinearLayout>(R.id.PremiumFusines).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.economyimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "PremiumBusiness"
        }
        // The content is set only after every listener is attached. The sheet then opens on top of
        // the parent dialog.
        dialog.setContentView(bottomSheetView)
        dialog.show()
    }

    /**
     * Sets up the toolbar icons and shows the progress overlay until loadflights hides it. It
     * starts the first search only when a "data" extra is present.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        val extras = intent.extras

        rv = findViewById(com.app.najashiuser.R.id.flight_list)
        // From here on rv is non-null, and the later !! uses in the row-tap handler and in showPop
        // rely on that.
        rv!!.layoutManager = LinearLayoutManager(applicationContext)
        // A fixed size means that changing the adapter's contents does not make the RecyclerView
        // measure itself again.
        rv!!.setHasFixedSize(true)
        // Only loadflights' callbacks hide this overlay. Without a data string no request is made,
        // so the overlay stays visible.
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.sort).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.menu).visibility = View.VISIBLE
        // SRC_IN paints each icon entirely white while keeping its shape. The menu, back and sort
        // icons all get the same tint.
        findViewById<ImageView>(R.id.menu).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorWhite
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.back).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorWhite
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.sort).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorWhite
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<TextView>(R.id.app_name).setTextColor(
            getColor(
                R.color.colorWhite
            )
        )
        setStatusBarColor(R.color.colorPrimary)
        // The sort icon and the modify button both open the same edit dialog.
        findViewById<ImageView>(R.id.sort).setOnClickListener {
            showPop()
        }
        if (extras != null) {
            // A missing data key only skips the load. The back icon and the title appear whenever
            // any extras exist.
            extras.getString("data")?.let { loadflights(rv!!, it) }
            findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
            findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE

        }
        findViewById<AppCompatButton>(R.id.modify).setOnClickListener {
            showPop()
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }


        // flight select

        rv!!.addOnItemTouchListener(
            RecyclerItemClickListener(
                this@searchList,
                object : RecyclerItemClickListener.OnItemClickListener {
                    // position indexes jarray, which holds the same flights array the adapter
                    // shows, so a tap maps to the flight drawn in that row. This requires a
                    // completed load, because jarray is null before then.
                    override fun onItemClick(view: View?, position: Int) {
                        val data = jarray!!.get(position) as JSONObject
                        var i =
                            Intent(applicationContext, classSelector::class.java)
                        i.putExtra("flight_data", data.toString())
                        val extras = intent.extras
                        if (extras != null) {
                            // The current search JSON (the last one sent from the Modify dialog,
                            // else the original) is passed on so the next screen knows the
                            // passenger counts and route.
                            i.putExtra("passenger_data", extras.getString("data"))
                        }
                        // The flight travels as JSON text, so the next screen has to parse it back
                        // into an object.
                        startActivity(i)
                    }
                })
        )
    }


    /**
     * Shows the search's route in the header, then sends the search asynchronously. The method
     * returns before any result, and the list changes later on the UI thread.
     */
    private fun loadflights(rv: RecyclerView, passengerdata: String) {
        // passengerdata must be a JSON object string. Malformed text throws JSONException here on
        // the main thread, before any request is made.
        var passenger = JSONObject(passengerdata)
        // The header is filled only when from_city exists. to_city, from_code and to_code must
        // then exist too, or getString throws.
        if (passenger.has("from_city")) {
            findViewById<TextView>(R.id.app_name).text = "Select Flight"

            findViewById<TextView>(R.id.from_city).setText(passenger.getString("from_city"))
            findViewById<TextView>(R.id.to_city).setText(passenger.getString("to_city"))
            findViewById<TextView>(R.id.from_code).setText(passenger.getString("from_code"))
            findViewById<TextView>(R.id.to_code).setText(passenger.getString("to_code"))
        }
        // okHttp3.callApi builds the request from the URL, the search JSON and the context; the
        // body format is decided there.
        val request = okHttp3.callApi(
            Constants.URL_SEARCH,
            passenger,
            applicationContext
        )
        // enqueue runs the call on OkHttp's dispatcher thread and reports through exactly one of
        // the two callbacks.
        okHttp3.clientHttp().newCall(request).enqueue(object : Callback {
            // A network failure hides the progress overlay and tells the user.
            override fun onFailure(call: Call, e: IOException) {
                // String concatenation turns a null message into the text "null". The empty
                // IOException from onResponse adds nothing to the fixed text.
                Log.e("Main", "Try again latter!!!" + e.message)
                runOnUiThread {
                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    Toast.makeText(applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show()
                }
            }

            // This runs on an OkHttp background thread. The body is read and parsed here, and all
            // view changes are posted through runOnUiThread. A non-JSON body, such as an error
            // page, is told as a failure; a missing "success" key throws before anything reaches
            // the UI.
            override fun onResponse(callData: Call, response: Response) {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only this once.
                val body = response.body!!.string()
                // onFailure returns Unit, so returning its result ends onResponse at this point.
                // The empty message makes the toast show only the fixed text.
                val jsoOb = try { JSONObject(body) } catch (e: JSONException) { return onFailure(callData, IOException("")) }
                // The status is compared as text. Android's JSONObject.getString turns a boolean
                // true into "true", so a boolean or a string value both pass.
                val status = jsoOb.getString("success")
                runOnUiThread {
                    if (status == "true") {
                        // A response that carries "type" keeps the previous adapter and jarray.
                        // Only responses without that key replace the list.
                        if (!jsoOb.has("type")) {
                            // jarray and the adapter's array are read from the same key, so a
                            // tapped position in the list and an index into jarray refer to the
                            // same flight.
                            jarray = jsoOb.getJSONArray("flights")
                            adapter = Adapter(
                                applicationContext,
                                jsoOb.getJSONArray("flights")
                            )
                        }
                        // Attaching the adapter again, even when it has not changed, makes the
                        // list rebind all visible rows.
                        rv.adapter = adapter
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    } else {
                        // For any status other than "true" the response must have a message key.
                        // If it does not, getString throws inside this UI runnable.
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        Toast.makeText(
                            applicationContext,
                            jsoOb.getString("message"), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })

    }

    /**
     * Builds a new full-screen edit dialog from the current data extra and seeds tripWay and
     * cabin. It wires the passenger, trip-type, class, place and date controls, then shows the
     * dialog. Each call replaces modifyDialog with the new dialog.
     */
    @SuppressLint("MissingInflatedId")
    fun showPop() {
        val dialog: Dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.update_search)
        val i = intent.extras
        var data: String? = null
        if (i != null) {
            data = i.getString("data")
        }
        // When there is no data extra, data stays null and the !! throws, so this dialog can only
        // open after a search has been passed in.
        val passenger = JSONObject(data!!)
        // Stored before the listeners are wired so onResume can refresh this dialog's places when
        // Cities returns.
        modifyDialog = dialog
        // The city and airport labels come from Session, not from the data extra, so they show the
        // last places chosen or swapped.
        showPlaces(dialog)
        // Counts, trip type and class are copied from the search JSON. Each key must exist, or
        // getString throws before the dialog is shown.
        dialog.findViewById<TextView>(R.id.adult_count).text = passenger.getString("adult")
        dialog.findViewById<TextView>(R.id.child_count).text = passenger.getString("child")
        dialog.findViewById<TextView>(R.id.infant_count).text = passenger.getString("infant")
        dialog.findViewById<RelativeLayout>(R.id.trip_way_lay).setOnClickListener {
            showTripWayModal(dialog)
        }
        dialog.findViewById<RelativeLayout>(R.id.class_lay).setOnClickListener {
            cabinSelector(dialog)
        }
        // This shows the raw trip_type string, while showTripWayModal later writes labels such as
        // "One way" or "Round trip".
        dialog.findViewById<TextView>(R.id.trip_way).text = passenger.getString("trip_type")
        dialog.findViewById<TextView>(R.id.vclass).text = passenger.getString("v_class")
        dialog.findViewById<AppCompatButton>(R.id.btnSearch).setOnClickListener {
            // Only the two airport labels are checked here. City labels, counts and dates are sent
            // exactly as they are shown.
            if (dialog.findViewById<TextView>(R.id.a_airport).text.toString()
                    .contains("destination") || dialog.findViewById<TextView>(R.id.d_airport).text.toString()
                    .contains("departure")
            ) {
                Toast.makeText(
                    this,
                    "select departure and destination first !! ",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                try {
                    // The counts are put as the views' CharSequence values, and toString on the
                    // JSONObject writes them as JSON strings.
                    val passenger = JSONObject()
                    passenger.put("adult",
                        dialog.findViewById<TextView>(R.id.adult_count).text)
                    passenger.put("child",
                        dialog.findViewById<TextView>(R.id.child_count).text)
                    passenger.put("infant",
                        dialog.findViewById<TextView>(R.id.infant_count).text)
                    // The single date is put first and is overwritten only when tripWay is twoWay.
                    // Every other trip type sends just the d_date text.
                    passenger.put("date", dialog.findViewById<TextView>(R.id.d_date)!!.text)
                    // For round trips the date is sent as "<d_date_title>-<d_date>". The dd MMM
                    // yyyy format contains no hyphen, so the single "-" is the only split point
                    // read back when the dialog reopens.
                    if (tripWay == "twoWay") {
                        passenger.put(
                            "date", dialog.findViewById<TextView>(R.id.d_date_title)!!
                                .text.toString() + "-" + dialog.findViewById<TextView>(R.id.d_date)!!
                                .text.toString()
                        )
                    }
                    // City names come from the labels, while codes and IATA flags come from
                    // Session. A swap or a Cities choice changes both sides together.
                    passenger.put("from_city", dialog.findViewById<TextView>(R.id.d_city).text)
                    passenger.put("from_code",
                        Session.Departure(applicationContext).getString("code"))
                    passenger.put("to_city", dialog.findViewById<TextView>(R.id.a_city).text)
                    passenger.put("to_code",
                        Session.Destination(applicationContext).getString("code"))
                    // getString throws JSONException when either Session object lacks is_iata, and
                    // that sends control to the catch block below.
                    passenger.put("from_is_iata",Session.Departure(applicationContext).getString("is_iata"))
                    passenger.put("to_is_iata",Session.Destination(applicationContext).getString("is_iata"))
                    passenger.put("trip_type", tripWay)
                    passenger.put("v_class",
                        cabin)
                    dialog.dismiss()
                    val s = passenger.toString()
                    // Writing the new JSON into the intent makes it the search that the next
                    // showPop and the row-tap handler read.
                    intent.putExtra("data", s)
                    this.loadflights(rv!!, s)
                    dialog.dismiss()
                    // The overlay is shown after the call is enqueued. The callbacks hide it
                    // through runOnUiThread, and from a background thread that call is posted to
                    // run after this click handler returns.
                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE

                } catch (e: java.lang.Exception) {
                    // retry without the IATA flags
                    val passenger = JSONObject()
                    // Builds the same JSON without from_is_iata and to_is_iata. A code key missing
                    // from Session throws here, and nothing catches it.
                    passenger.put("adult",
                        dialog.findViewById<TextView>(R.id.adult_count).text)
                    passenger.put("child",
                        dialog.findViewById<TextView>(R.id.child_count).text)
                    passenger.put("infant",
                        dialog.findViewById<TextView>(R.id.infant_count).text)
                    passenger.put("date", dialog.findViewById<TextView>(R.id.d_date)!!.text)
                    if (tripWay == "twoWay") {
                        passenger.put(
                            "date", dialog.findViewById<TextView>(R.id.d_date_title)!!
                                .text.toString() + "-" + dialog.findViewById<TextView>(R.id.d_date)!!
                                .text.toString()
                        )
                    }
                    passenger.put("from_city", dialog.findViewById<TextView>(R.id.d_city).text)
                    passenger.put("from_code",
                        Session.Departure(applicationContext).getString("code"))
                    passenger.put("to_city", dialog.findViewById<TextView>(R.id.a_city).text)
                    passenger.put("to_code", Session.Destination(applicationContext).getString("code"))
                    passenger.put("trip_type", tripWay)
                    passenger.put("v_class",
                        cabin
                        )
                    dialog.dismiss()
                    val s = passenger.toString()
                    intent.putExtra("data", s)
                    this.loadflights(rv!!, s)
                    dialog.dismiss()
                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE
                }
            }
        }
        // These are set after the listeners are created, so both tripWay and cabin start from the
        // values in the current search.
        tripWay = passenger.getString("trip_type")
        cabin = passenger.getString("v_class")
        // The passenger sheet edits its own copies of the three counts. Only its save button
        // writes them back to the dialog's labels.
        dialog.findViewById<RelativeLayout>(R.id.passertitle).setOnClickListener {
            val dialoger = BottomSheetDialog(this)
            val bottomSheetView: View =
                layoutInflater.inflate(R.layout.passenger_selector, null)


            val adult_min = bottomSheetView.findViewById<CircleImageView>(R.id.adult_minus)
            val adult_quantity = bottomSheetView.findViewById<TextView>(R.id.adult_quantity)
            val adult_plus = bottomSheetView.findViewById<CircleImageView>(R.id.adult_plus)

            val child_min = bottomSheetView.findViewById<CircleImageView>(R.id.child_minus)
            val child_quantity = bottomSheetView.findViewById<TextView>(R.id.child_quantity)
            val child_plus = bottomSheetView.findViewById<CircleImageView>(R.id.child_plus)


            val infant_min = bottomSheetView.findViewById<CircleImageView>(R.id.infant_minus)
            val infant_quantity =  bottomSheetView.findViewById<TextView>(R.id.infant_quantity)
            val infant_plus =  bottomSheetView.findViewById<CircleImageView>(R.id.infant_plus)
            bottomSheetView.findViewById<AppCompatButton>(com.app.najashiuser.R.id.savepassenger).setOnClickListener {
                dialoger.dismiss()
                dialog.findViewById<TextView>(R.id.adult_count)!!.text = adult_quantity.text.toString()
                dialog.findViewById<TextView>(R.id.child_count)!!.text = child_quantity.text.toString()
                dialog.findViewById<TextView>(R.id.infant_count)!!.text = infant_quantity.text.toString()
            }

            // Adults stay within 1 to 6. parseInt throws NumberFormatException if the label is not
            // a whole number.
            adult_plus.setOnClickListener {
                val count = adult_quantity.text.toString()
                    if (Integer.parseInt(count) < 6) {
                        adult_quantity.setText(((Integer.parseInt(count) + 1).toString()))
                    }
            }
            adult_min.setOnClickListener {
                val count = adult_quantity.text.toString()
                if (Integer.parseInt(count) > 1) {
                    adult_quantity.setText(((Integer.parseInt(count) - 1).toString()))
                    // Infants never outnumber adults, so they follow the adults down.
                    if (Integer.parseInt(infant_quantity.text.toString()) > Integer.parseInt(count) - 1) infant_quantity.setText(adult_quantity.text)
                }
            }

            // Children stay within 0 to 6 and do not depend on the adult count.
            child_plus.setOnClickListener {
                val count = child_quantity.text.toString()
                if (Integer.parseInt(count) < 6) {
                    child_quantity.setText(((Integer.parseInt(count) + 1).toString()))

                }
            }
            child_min.setOnClickListener {
                val count = child_quantity.text.toString()
                if (Integer.parseInt(count) > 0) {
                    child_quantity.setText(((Integer.parseInt(count) - 1).toString()))
                }
            }



            infant_plus.setOnClickListener {
                val count = infant_quantity.text.toString()
                // The infant cap is checked when adding, and lowering adults lowers infants to
                // match. For example, 3 adults and 3 infants, then minus to 2 adults, leaves 2
                // infants.
                if (Integer.parseInt(count) < Integer.parseInt(adult_quantity.text.toString())) {
                    infant_quantity.setText(((Integer.parseInt(count) + 1).toString()))
                }
            }
            // Infants never go below 0. The upper cap is kept by the plus button and by the adult
            // minus button.
            infant_min.setOnClickListener {
                val count = infant_quantity.text.toString()
                if (Integer.parseInt(count) > 0) {
                    infant_quantity.setText(((Integer.parseInt(count) - 1).toString()))

                }
            }

            // Each time the sheet opens it is filled from the dialog's current counts, so edits
            // from an earlier sheet that were not saved are dropped.
            dialoger.setContentView(bottomSheetView)
            adult_quantity.setText(dialog.findViewById<TextView>(R.id.adult_count)!!.text.toString())
            child_quantity.setText(dialog.findViewById<TextView>(R.id.child_count)!!.text.toString())
            infant_quantity.setText(dialog.findViewById<TextView>(R.id.infant_count)!!.text.toString())
            dialoger.show()
        }
        // A one-way search uses a single-date picker. Any other trip_type expects the "start-end"
        // date built by the search and uses a range picker. Both pickers disallow days before today
        // through setStart.
        if (passenger.getString("trip_type") == "oneWay") {
            // The stored date is shown as it is, and d_date_title becomes the DATE label.
            dialog.findViewById<TextView>(R.id.d_date)!!.text = passenger.getString("date")
            dialog.findViewById<TextView>(R.id.d_date_title)!!.text = "DATE"
            val constraintsBuilderRange = CalendarConstraints.Builder()
                .setStart(Date().time)
                .build()
            // Only the builder is kept. Each tap on the date row builds a new picker from it, so
            // the picker always reflects the current builder.
            materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(dialog.findViewById<TextView>(R.id.d_date)!!.text.toString())
                .setCalendarConstraints(constraintsBuilderRange)
        } else {
            passenger.getString("date").split("-").let {
                // The first part (the start) goes to d_date_title and the second (the end) to
                // d_date, as the search joins them. A date without "-" makes get(1) throw.
                dialog.findViewById<TextView>(R.id.d_date_title)!!.text = it.get(0)
                dialog.findViewById<TextView>(R.id.d_date)!!.text = it.get(1)
                val constraintsBuilderRange = CalendarConstraints.Builder()
                    .setStart(Date().time)
                    .build()
                // The title joins the two parts with "-" again, so it reads as the original
                // round-trip string.
                materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                    .setTitleText(it.get(0) + "-" + it.get(1))
                    .setCalendarConstraints(constraintsBuilderRange)
            }
        }
        // Cities opens as its own activity. When it returns, onResume refreshes these labels from
        // Session.
        dialog.findViewById<RelativeLayout>(R.id.fromElement).setOnClickListener {
            val intent = Intent(this, Cities::class.java)
            intent.putExtra("type", "from")
            startActivity(intent)
        }
        dialog.findViewById<RelativeLayout>(R.id.to_activity).setOnClickListener {
            val intent = Intent(this, Cities::class.java)
            intent.putExtra("type", "to")
            startActivity(intent)
        }
        // Each tap turns the icon a further 120 degrees, so the angle keeps growing rather than
        // switching between two values.
        dialog.findViewById<CircleImageView>(R.id.togleflight).setOnClickListener {
            dialog.findViewById<CircleImageView>(R.id.togleflight).setRotation(
                dialog.findViewById<CircleImageView>(R.id.togleflight).rotation + 120
            )
            // The old values are copied into temporary objects before the fields are overwritten,
            // so the swap does not lose one side. The stored cities swap with the texts, so the
            // request sends the codes of the new direction.
            val betweenDestination = JSONObject()
            betweenDestination.put(
                "city_name",
                dialog.findViewById<TextView>(R.id.d_city)!!.text
            )
            betweenDestination.put(
                "airport_name",
                dialog.findViewById<TextView>(R.id.d_airport)!!.text
            )
            val betweenDeparture = JSONObject()
            betweenDeparture.put(
                "city_name", dialog.findViewById<TextView>(R.id.a_city)!!.text
            )
            betweenDeparture.put(
                "airport_name",
                dialog.findViewById<TextView>(R.id.a_airport)!!.text
            )
            dialog.findViewById<TextView>(R.id.a_city)!!.text =
                betweenDestination.getString("city_name")
            dialog.findViewById<TextView>(R.id.a_airport)!!.text =
                betweenDestination.getString("airport_name")
            dialog.findViewById<TextView>(R.id.d_city)!!.text =
                betweenDeparture.getString("city_name")
            dialog.findViewById<TextView>(R.id.d_airport)!!.text =
                betweenDeparture.getString("airport_name")

            flightPref(applicationContext).swapDepartureAndDestination()
        }

        dialog.findViewById<LinearLayout>(R.id.d_date_lay).setOnClickListener {
            // The builder's type decides the selection. A range picker yields a Pair of UTC
            // millisecond Longs, and a single picker yields one Long. The check below relies on
            // tripWay matching the builder that is currently held.
            var datepicker = materialDatePicker.build() as MaterialDatePicker<Any>

            datepicker.show(supportFragmentManager, "MATERIAL_DATE_PICKER")

            // The listener is added after show(), but it fires only when the positive button is
            // pressed, so it is in place in time.
            datepicker.addOnPositiveButtonClickListener { selection ->
                if (tripWay == "twoWay") {
                    val startEnd = selection as Pair<*, *>
                    // The picker reports UTC midnight, so the calendar and the formatting use UTC
                    // to keep the chosen day in every time zone.
                    val calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    calender.timeInMillis = startEnd.first as Long
                    // The start goes to d_date_title and the end to d_date, the same order the
                    // search joins with "-". The dd MMM yyyy form matches the rest of the dialog.
                    val t =
                        SimpleDateFormat("dd MMM yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                            calender.time
                        )
                    val calender2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    calender2.timeInMillis = startEnd.second as Long
                    val t2 =
                        SimpleDateFormat(
                            "dd MMM yyyy"
                        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calender2.time)
                    dialog.findViewById<TextView>(R.id.d_date_title)!!.text = t
                    dialog.findViewById<TextView>(R.id.d_date)!!.text = t2
                } else {
                    // the picker header format depends on the locale
                    try {
                        // The header text is parsed with the default locale. If this pattern
                        // fails, the catch tries "dd MMMM yyyy", and if that also fails the
                        // exception leaves the listener.
                        val parsed: Date? = SimpleDateFormat("MMM dd, yyyy").parse(datepicker.headerText.toString())
                        // The result is reformatted to dd MMM yyyy, the same form the range branch
                        // and showTripWayModal write.
                        val formatted = SimpleDateFormat("dd MMM yyyy").format(parsed)
                        dialog.findViewById<TextView>(R.id.d_date)!!.text = formatted
                        dialog.findViewById<TextView>(R.id.d_date_title)!!.text = "DATE"
                    }catch (e:java.lang.Exception){
                        val parsed: Date? = SimpleDateFormat("dd MMMM yyyy").parse(datepicker.headerText.toString())
                        val formatted = SimpleDateFormat("dd MMM yyyy").format(parsed)
                        dialog.findViewById<TextView>(R.id.d_date)!!.text = formatted
                        dialog.findViewById<TextView>(R.id.d_date_title)!!.text = "DATE"
                    }

                }
            }
        }
        // The dialog is shown last, after every label is filled and every listener is attached.
        dialog.show()
    }

    /**
     * Bottom sheet for the trip type. It stores its choice in the tripWay field, which the search
     * and the date picker read. On save it swaps materialDatePicker to a single or range builder
     * and resets the shown dates to today.
     */
    private fun showTripWayModal(dialoger: Dialog) {
        val dialog = BottomSheetDialog(this)
        val bottomSheetView: View = layoutInflater.inflate(R.layout.tripway_selector, null)
        // Save acts on tripWay as the row taps left it. "oneWay" gets a single-date builder,
        // "multicity" a range builder, and any other value a round-trip range builder.
        bottomSheetView.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
            var builder: MaterialDatePicker.Builder<*>
            dialog.dismiss()
            if (tripWay == "oneWay") {
                // The date is reset to today in the default time zone, in the same dd MMM yyyy
                // form that the picker results use.
                dialoger.findViewById<TextView>(R.id.d_date)!!.text =
                    SimpleDateFormat("dd MMM yyyy").format(
                        Date()
                    )
                // Only the builder is swapped here. The picker itself is built later, when the
                // date row is tapped.
                builder = MaterialDatePicker.Builder.datePicker()
                materialDatePicker = builder
                materialDatePicker.setTitleText(dialoger.findViewById<TextView>(R.id.d_date)!!.text)
                tripWay = "oneWay"
                dialoger.findViewById<TextView>(R.id.d_date_title)!!.text = "DATE"
                dialoger.findViewById<TextView>(R.id.trip_way)!!.text = "One way"
            } else if (tripWay == "multicity") {
                builder = MaterialDatePicker.Builder.dateRangePicker()
                materialDatePicker = builder
                dialoger.findViewById<TextView>(R.id.d_date_title)!!.text =
                    SimpleDateFormat("dd MMM yyyy").format(
                        Date()
                    )
                dialoger.findViewById<TextView>(R.id.d_date)!!.text = SimpleDateFormat("dd MMM yyyy").format(Date())
                materialDatePicker.setTitleText(dialoger.findViewById<TextView>(R.id.d_date)!!.text)
                tripWay = "Multicity"
                dialoger.findViewById<TextView>(R.id.trip_way)!!.text = "Multicity"
            } else {
                // Any value other than the two above, including the "twoWay" chosen by the round
                // row, ends up here and is saved as a round trip.
                builder = MaterialDatePicker.Builder.dateRangePicker()
                materialDatePicker = builder
                dialoger.findViewById<TextView>(R.id.d_date_title)!!.text =
                    SimpleDateFormat("dd MMM yyyy").format(
                        Date()
                    )
                dialoger.findViewById<TextView>(R.id.d_date)!!.text = SimpleDateFormat("dd MMM yyyy").format(Date())
                tripWay = "twoWay"
                dialoger.findViewById<TextView>(R.id.trip_way)!!.text = "Round trip"
            }
        }
        // Preselects the check for the current trip type. A value that matches none of the three
        // leaves every check as the layout defines it.
        if (tripWay == "oneWay") {
            bottomSheetView.findViewById<CircleImageView>(R.id.onewayimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
        } else if (tripWay == "twoWay") {
            bottomSheetView.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.roundimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
        } else if (tripWay == "multicity") {
            bottomSheetView.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.multicityimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            tripWay = "multicity"
        }
        // Each row only moves the check and sets tripWay. Nothing changes in the parent dialog
        // until save is pressed.
        bottomSheetView.findViewById<LinearLayout>(R.id.oneway).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.onewayimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
            tripWay = "oneWay"
        }
        bottomSheetView.findViewById<LinearLayout>(R.id.round).setOnClickListener {
            tripWay = "twoWay"
            bottomSheetView.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.roundimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            bottomSheetView.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
        }
        bottomSheetView.findViewById<LinearLayout>(R.id.multicity).setOnClickListener {
            bottomSheetView.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            bottomSheetView.findViewById<CircleImageView>(R.id.multicityimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            tripWay = "multicity"
        }
        dialog.setContentView(bottomSheetView)
        dialog.show()
    }

    /** Sets the dialog's city and airport labels from the Session departure and destination. */
    private fun showPlaces(dialog: Dialog) {
        // Both Session objects are read again on each call. Each must hold city_name and
        // airport_name, or getString throws.
        val departure = Session.Departure(applicationContext)
        val destination = Session.Destination(applicationContext)
        dialog.findViewById<TextView>(R.id.d_city).text = departure.getString("city_name")
        dialog.findViewById<TextView>(R.id.a_city).text = destination.getString("city_name")
        dialog.findViewById<TextView>(R.id.d_airport).text = departure.getString("airport_name")
        dialog.findViewById<TextView>(R.id.a_airport).text = destination.getString("airport_name")
    }

    /**
     * On return from Cities the open edit dialog takes the stored places. Whenever the no-data
     * view is visible, the edit dialog reopens on each resume.
     */
    override fun onResume() {
        super.onResume()
        // The takeIf skips a dialog that has already been dismissed, because modifyDialog keeps
        // its last value.
        modifyDialog?.takeIf { it.isShowing }?.let { showPlaces(it) }

        // While no_data_found is visible, each resume calls showPop again, which builds a new
        // dialog and replaces modifyDialog.
        if (findViewById<LinearLayout>(R.id.no_data_found).visibility == View.VISIBLE) {
            showPop()
        }
    }
}
