/*
 * Shows the results of an international flight search, lets the user change the search, and passes
 * a chosen flight on to InternPassengerDetail. The search is a JSON string in the intent extra
 * "data". onCreate and the dialog built by showPop both pass it to loadflights, which posts it and
 * binds the result array to Adapter for "oneWay" or to AdaptertwoWay for any other trip type.
 * Tapping a row opens showDetailAndGoNext, whose continue button calls verifyFlight. The dialog,
 * its trip-type and cabin sheets and onOptionClicked share the fields tripWay, cabin and
 * materialDatePicker, while the chosen places are kept in Session.
 */
package com.jallenor.passenger.fragments

import android.app.Dialog
import kotlin.jvm.internal.Ref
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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.Cities
import com.jallenor.passenger.R
import com.jallenor.passenger.RecyclerItemClickListener
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils
import com.jallenor.passenger.utils.flightPref
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.math.roundToInt

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

/**
 * The fields below hold state that lasts between searches. loadflights writes the result array,
 * the commission and the logo base, and the row tap, the detail sheet and verifyFlight read them,
 * so a new search changes what any later tap sees.
 */
class searchInternational : AppCompatActivity() {
    /**
     * showPop assigns this on every open: a single-date builder for "oneWay" and a range builder
     * otherwise. onOptionClicked replaces it when a trip type is saved, and the date row builds a
     * new picker from whichever builder is current when it is tapped.
     */
    lateinit var materialDatePicker: MaterialDatePicker.Builder<*>
    /**
     * The trip type sent as "trip_type". showPop resets it from the search extra and
     * onOptionClicked sets it on save. It decides both the "date" value that the search button
     * sends and how a picked date is read back.
     */
    var tripWay = "oneWay"
    /**
     * The cabin sent as "v_class". showPop resets it from the extra and row taps in cabinSelector
     * change it; that sheet puts back the opening value if it is cancelled.
     */
    var cabin = "Economy"
    /**
     * The last dialog built by showPop, kept so that onResume can refresh its place labels while
     * it is still showing.
     */
    var modifyDialog: Dialog? = null
    var rv: RecyclerView? = null
    /**
     * The "response" array from the last successful search. The row tap indexes it by adapter
     * position, so it must be the same array the current adapter binds; loadflights assigns it
     * before creating the adapter.
     */
    var Jarray: JSONArray? = null
    var adapter: RecyclerView.Adapter<Adapter.ViewHolder>? = null
    var adaptertwoWay: RecyclerView.Adapter<AdaptertwoWay.ViewHolder>? = null
    /**
     * The rounded "_adult_master" value from the last search, added to every fare shown. For
     * example, 12.6 becomes 13, and a fare of 245.7 is then shown as 258.
     */
    var commision = 0
    /**
     * The prefix for airline logos: each logo URL joins this value, the segment's OperatorCode and
     * ".png" with no separators.
     */
    var logo_url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_international)
        // The extras carry the search as a JSON string under "data". The dialog's search button
        // rewrites the same key, so later reads see the latest search.
        val b = intent.extras

        // The modify button and the filter icon both open the same search dialog.
        findViewById<AppCompatButton>(R.id.modify).setOnClickListener {
            showPop()
        }
        rv = findViewById(R.id.flight_list)
        rv?.setLayoutManager(LinearLayoutManager(getApplicationContext()))
        rv?.setHasFixedSize(true)
        findViewById<ImageView>(R.id.filter).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.filter).setOnClickListener {
            showPop()
        }

        // The loading overlay is shown before the search starts, and each callback branch of
        // loadflights hides it again. When there are no extras no search runs, so the overlay
        // stays visible.
        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.VISIBLE)
        if (b != null) {
            val j_string = b.getString("data")
            if (j_string != null) {
                // rv was assigned just above, so the !! holds here.
                loadflights(rv!!, j_string)
            }
            // The back arrow and title are made visible only when extras exist; loadflights then
            // overwrites the title with the route codes.
            findViewById<ImageView>(R.id.back).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.app_name).setVisibility(View.VISIBLE)
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        // Taps are matched to rows by position. The JSONObject at that index of Jarray is the one
        // the adapter drew, so the detail sheet shows the tapped flight.
        rv?.addOnItemTouchListener(

            RecyclerItemClickListener(this,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        val o: Any = Jarray!!.get(position)
                        showDetailAndGoNext(o as JSONObject)
                    }
                })
        )

    }

    /**
     * Builds and shows a full-screen search dialog seeded from the current "data" extra. The extra
     * must be present and must hold adult, child, infant, trip_type, v_class and date, because
     * JSONObject and getString throw if any of them is missing. Every call makes a new dialog with
     * new listeners, so nothing carries over from an earlier dialog except what is in the extra,
     * in Session and in the fields.
     */
    fun showPop() {
        val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.update_search)
        val b = intent.extras
        var j_string: String? = null
        if (b != null) {
            j_string = b.getString("data")
        }
        // The extra is read again on every open. Because the search button writes its request back
        // to the extra, reopening shows the last search made rather than the one the screen
        // started with.
        val jsonObject = JSONObject(j_string!!)
        // The dialog is stored before any listener is attached, so onResume can reach it as soon
        // as the place chooser returns.
        modifyDialog = dialog
        showPlaces(dialog)
        dialog.findViewById<TextView>(R.id.adult_count).setText(jsonObject.getString("adult"));
        dialog.findViewById<TextView>(R.id.child_count).setText(jsonObject.getString("child"));
        dialog.findViewById<TextView>(R.id.infant_count).setText(jsonObject.getString("infant"));
        dialog.findViewById<RelativeLayout>(R.id.trip_way_lay).setOnClickListener {
            showTripWayModal(dialog)
        }
        dialog.findViewById<RelativeLayout>(R.id.class_lay).setOnClickListener {
            cabinSelector(dialog)
        }
        // These labels show the raw stored values, such as "oneWay" or "Economy", until the sheets
        // rewrite them with their own text.
        dialog.findViewById<TextView>(R.id.trip_way).setText(jsonObject.getString("trip_type"))
        dialog.findViewById<TextView>(R.id.vclass).setText(jsonObject.getString("v_class"))
        dialog.findViewById<AppCompatButton>(R.id.btnSearch).setOnClickListener {
            // A place counts as not chosen while its airport label still contains the prompt word
            // "destination" or "departure". The test runs on the label text, so an airport name
            // containing either word would also block the search.
            if(dialog.findViewById<TextView>(R.id.a_airport).text.contains("destination") ||dialog.findViewById<TextView>(R.id.d_airport).text.contains("departure")){
                Toast.makeText(this, "select departure and destination first !! ", Toast.LENGTH_SHORT).show()
            }else{
                try {

                    // Counts, city names and dates come from the dialog's labels, while the codes
                    // and is_iata flags come from Session, so the labels and Session must agree.
                    // showPlaces and the swap button keep them in step.
                    val jsoOb = JSONObject()
                    jsoOb.put("adult",dialog.findViewById<TextView>(R.id.adult_count).text)
                    jsoOb.put("child",dialog.findViewById<TextView>(R.id.child_count).text)
                    jsoOb.put("infant",dialog.findViewById<TextView>(R.id.infant_count).text)
                    // A one-way search sends d_date alone, in "dd MMM yyyy" form. For "twoWay" the
                    // value is overwritten with the title, a hyphen and the end date, which is the
                    // form showPop splits on its next open. For either multicity value only d_date
                    // is sent.
                    jsoOb.put("date",dialog.findViewById<TextView>(R.id.d_date).text)
                    if (tripWay == "twoWay"){
                        jsoOb.put("date",dialog.findViewById<TextView>(R.id.d_date_title).text.toString()+"-"+dialog.findViewById<TextView>(R.id.d_date).text.toString())
                    }
                    jsoOb.put("from_city",dialog.findViewById<TextView>(R.id.d_city).text)
                    jsoOb.put("from_code", Session.Departure(applicationContext).getString("code"))
                    jsoOb.put("to_city",dialog.findViewById<TextView>(R.id.a_city).text)
                    jsoOb.put("to_code", Session.Destination(applicationContext).getString("code"))
                    jsoOb.put("from_is_iata", Session.Departure(applicationContext).getString("is_iata"))
                    jsoOb.put("to_is_iata", Session.Destination(applicationContext).getString("is_iata"))
                    jsoOb.put("trip_type",tripWay)
                    jsoOb.put("v_class",cabin)
                    dialog.dismiss()
                    // Rewriting the extra makes the next showPop, showDetailAndGoNext and
                    // verifyFlight use this search.
                    intent.putExtra("data", jsoOb.toString())

                    loadflights(rv!!, jsoOb.toString())
                    dialog.dismiss()
                    findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.VISIBLE)
                }catch (ex:Exception){
                    val jsoOb = JSONObject()
                    jsoOb.put("adult",dialog.findViewById<TextView>(R.id.adult_count).text)
                    jsoOb.put("child",dialog.findViewById<TextView>(R.id.child_count).text)
                    jsoOb.put("infant",dialog.findViewById<TextView>(R.id.infant_count).text)
                    jsoOb.put("date",dialog.findViewById<TextView>(R.id.d_date).text)
                    if (tripWay == "twoWay"){
                        jsoOb.put("date",dialog.findViewById<TextView>(R.id.d_date_title).text.toString()+"-"+dialog.findViewById<TextView>(R.id.d_date).text.toString())
                    }
                    jsoOb.put("from_city",dialog.findViewById<TextView>(R.id.d_city).text)
                    jsoOb.put("from_code", Session.Departure(applicationContext).getString("code"))
                    jsoOb.put("to_city",dialog.findViewById<TextView>(R.id.a_city).text)
                    jsoOb.put("to_code", Session.Destination(applicationContext).getString("code"))
                    jsoOb.put("trip_type",tripWay)
                    jsoOb.put("v_class",cabin)
                    dialog.dismiss()
                    intent.putExtra("data", jsoOb.toString())

                    loadflights(rv!!, jsoOb.toString())
                    dialog.dismiss()
                    findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.VISIBLE)
                }

            }


        }
        // These are reset from the extra on each open, so a trip type or cabin picked in an
        // earlier dialog that was closed without searching is dropped.
        tripWay = jsonObject.getString("trip_type")
        cabin = jsonObject.getString("v_class")
        // Passenger counts are edited in a bottom sheet. The sheet copies the counts from the
        // dialog's labels when it opens and copies them back only when its save button is pressed,
        // so closing it any other way leaves the dialog unchanged. Adults range from 1 to 6,
        // children from 0 to 6, and infants from 0 up to the adult count at the time of adding.
        dialog.findViewById<RelativeLayout>(R.id.passertitle)
            .setOnClickListener { v: View? ->
                val dialogPassanger = BottomSheetDialog(this)
                val view =
                    layoutInflater.inflate(R.layout.passenger_selector, null)
                val adult_minus = view.findViewById<CircleImageView>(R.id.adult_minus)
                val adult_quantity = view.findViewById<TextView>(R.id.adult_quantity)
                val adult_plus = view.findViewById<CircleImageView>(R.id.adult_plus)
                val child_minus = view.findViewById<CircleImageView>(R.id.child_minus)
                val child_quantity = view.findViewById<TextView>(R.id.child_quantity)
                val child_plus = view.findViewById<CircleImageView>(R.id.child_plus)
                val infant_minus = view.findViewById<CircleImageView>(R.id.infant_minus)
                val infant_quantity = view.findViewById<TextView>(R.id.infant_quantity)
                val infant_plus = view.findViewById<CircleImageView>(R.id.infant_plus)
                view.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
                    dialogPassanger.dismiss()
                    dialog.findViewById<TextView>(R.id.adult_count).setText(adult_quantity.text);
                    dialog.findViewById<TextView>(R.id.child_count).setText(child_quantity.text);
                    dialog.findViewById<TextView>(R.id.infant_count)
                        .setText(infant_quantity.text);
                }
                // The upper limit is 6 adults: at 6 a tap does nothing, and at 5 it gives 6.
                adult_plus.setOnClickListener {
                    if (Integer.parseInt(adult_quantity.text as String) < 6) {
                        adult_quantity.setText((Integer.parseInt(adult_quantity.text as String) + 1).toString())
                    }
                }
                // At least one adult is kept: at 1 the minus tap does nothing.
                adult_minus.setOnClickListener {
                    if (Integer.parseInt(
                            adult_quantity.text as String
                        ) > 1
                    ) {
                        adult_quantity.setText((Integer.parseInt(adult_quantity.text as String) - 1).toString())
                    }
                }
                child_plus.setOnClickListener {
                    if (Integer.parseInt(child_quantity.text as String) < 6) {
                        child_quantity.setText((Integer.parseInt(child_quantity.text as String) + 1).toString())
                    }
                }
                child_minus.setOnClickListener {
                    if (Integer.parseInt(
                            child_quantity.text as String
                        ) > 0
                    ) {
                        child_quantity.setText((Integer.parseInt(child_quantity.text as String) - 1).toString())
                    }
                }
                // When adding, infants may not exceed adults. With 2 adults the count goes 0, 1, 2
                // and then stays at 2.
                infant_plus.setOnClickListener {
                    if (Integer.parseInt(infant_quantity.text as String) < Integer.parseInt(
                            adult_quantity.text as String
                        )
                    ) {
                        infant_quantity.setText((Integer.parseInt(infant_quantity.text as String) + 1).toString())
                    }
                }
                infant_minus.setOnClickListener {
                    if (Integer.parseInt(
                            infant_quantity.text as String
                        ) > 0
                    ) {
                        infant_quantity.setText((Integer.parseInt(infant_quantity.text as String) - 1).toString())
                    }
                }
                dialogPassanger.setContentView(view)
                // The starting values are copied from the dialog after the view is attached, so
                // the limits above apply from the current search.
                adult_quantity.setText(dialog.findViewById<TextView>(R.id.adult_count).text);
                child_quantity.setText(dialog.findViewById<TextView>(R.id.child_count).text);
                infant_quantity.setText(dialog.findViewById<TextView>(R.id.infant_count).text);
                dialogPassanger.show()
            }

        // The picker type follows the extra's trip_type: a single-date builder titled with the
        // stored date for "oneWay", and a range builder for anything else. Both use constraints
        // whose start is the current time.
        if (jsonObject.getString("trip_type").equals("oneWay")) {
            dialog.findViewById<TextView>(R.id.d_date).setText(jsonObject.getString("date"));
            dialog.findViewById<TextView>(R.id.d_date_title).setText("DATE");
            val constraintsBuilder =
                CalendarConstraints.Builder().setStart(Date().getTime())
            materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(dialog.findViewById<TextView>(R.id.d_date).text.toString())
                .setCalendarConstraints(constraintsBuilder.build())

        } else {
            // Round-trip dates are stored as "start-end", for example "05 Mar 2024-12 Mar 2024".
            // Each half is in "dd MMM yyyy" form, which has no hyphen, so the split gives exactly
            // two parts: dates[0] (the start) goes to d_date_title and dates[1] to d_date.
            val dates = jsonObject.getString("date").split("-");
            dialog.findViewById<TextView>(R.id.d_date_title).setText(dates[0]);
            dialog.findViewById<TextView>(R.id.d_date).setText(dates[1]);
            val constraintsBuilder =
                CalendarConstraints.Builder().setStart(Date().getTime())

            // The range picker is titled with both stored halves joined again by a hyphen.
            materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setTitleText(dates[0] + "-" + dates[1])
                .setCalendarConstraints(constraintsBuilder.build())

        }

        // Opens the place chooser for departure or arrival, passing the "type" extra. The choice
        // reaches the dialog through Session when onResume calls showPlaces on the open dialog.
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
        // Each tap turns the icon a further 120 degrees, for example from 0 to 120, then 240, then
        // 360.
        dialog.findViewById<CircleImageView>(R.id.togleflight).setOnClickListener {
            dialog.findViewById<CircleImageView>(R.id.togleflight)
                .setRotation(dialog.findViewById<CircleImageView>(R.id.togleflight).rotation + 120)
            // The current texts are copied out first because the views are overwritten right
            // after. The stored cities swap with the texts, so the codes sent in the request, read
            // from Session.Departure and Session.Destination, follow them.
            val departure = JSONObject()
            departure.put("city_name", dialog.findViewById<TextView>(R.id.d_city).text);
            departure.put("airport_name", dialog.findViewById<TextView>(R.id.d_airport).text);
            val destination = JSONObject()
            destination.put("city_name", dialog.findViewById<TextView>(R.id.a_city).text);
            destination.put("airport_name", dialog.findViewById<TextView>(R.id.a_airport).text);
            dialog.findViewById<TextView>(R.id.a_city)
                .setText(departure.getString("city_name"));
            dialog.findViewById<TextView>(R.id.a_airport).setText(
                departure.getString("airport_name")
            );
            dialog.findViewById<TextView>(R.id.d_city).setText(destination.getString("city_name"));
            dialog.findViewById<TextView>(R.id.d_airport).setText(
                destination.getString("airport_name")
            );

            flightPref(applicationContext).swapDepartureAndDestination()
        }

        // Each tap builds a new picker from the current builder and attaches the listener to that
        // picker only, so repeated taps do not pile up listeners. The "twoWay" branch reads the
        // selection, while the other branch reads the picker's header text instead.
        dialog.findViewById<LinearLayout>(R.id.d_date_lay).setOnClickListener {
            val picker = materialDatePicker.build()
            picker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER")
            picker.addOnPositiveButtonClickListener {
                if (tripWay == "twoWay") {
                    // For a range picker the selection is an androidx Pair of two Long values,
                    // start and end, in UTC milliseconds. Formatting in UTC keeps the picked day
                    // from moving by one in time zones west of UTC.
                    val dateRange = it as Pair<*, *>
                    val first = dateRange.first
                    val second = dateRange.second;
                    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    calendar.setTimeInMillis(first as Long)
                    val simpleFormat = SimpleDateFormat("dd MMM yyyy")
                    simpleFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val start = simpleFormat.format(calendar.getTime())
                    calendar.setTimeInMillis(second as Long)
                    val end = simpleFormat.format(calendar.getTime())
                    // The start day goes to d_date_title and the end day to d_date, the two halves
                    // the search button joins.
                    dialog.findViewById<TextView>(R.id.d_date_title).setText(start)
                    dialog.findViewById<TextView>(R.id.d_date).setText(end)
                } else {
                    // The header is first parsed as "MMM dd, yyyy" and, if that throws, as "dd
                    // MMMM yyyy". Either way it is written back in "dd MMM yyyy", the form the
                    // search button sends. If the second parse also fails, the exception leaves
                    // the listener. Both formats use the device's default locale.
                    try {
                        val date: Date? =
                            SimpleDateFormat("MMM dd, yyyy").parse(picker.headerText)
                        val outputformat = SimpleDateFormat("dd MMM yyyy")
                        dialog.findViewById<TextView>(R.id.d_date).setText(outputformat.format(date!!))
                        dialog.findViewById<TextView>(R.id.d_date_title).setText("DATE")
                    } catch (e: java.lang.Exception) {
                        val date: Date? =
                            SimpleDateFormat("dd MMMM yyyy").parse(picker.headerText)
                        val outputformat = SimpleDateFormat("dd MMM yyyy")
                        dialog.findViewById<TextView>(R.id.d_date).setText(outputformat.format(date!!))
                        dialog.findViewById<TextView>(R.id.d_date_title).setText("DATE")
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * A bottom sheet for the cabin. Its five rows map to "Economy", "PremiumEconomy", "Business",
     * "First" and "PremiumBusiness" (the PremiumFusines row). The check marks start from the
     * current cabin; a value outside these five sets no mark, so the marks keep their inflated
     * state.
     */
    private fun cabinSelector(dialoger: Dialog) {
        val dialog = BottomSheetDialog(this)
        val view =
            layoutInflater.inflate(R.layout.cabin_selector, null)
        // Only cabin is updated by the row taps; the search dialog label changes only when save is
        // pressed, and closing the sheet without saving puts back the cabin it opened with.
        val openedWith = cabin
        dialog.setOnCancelListener { cabin = openedWith }
        view.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
            dialog.dismiss()
            // Save copies the working cabin into the dialog's vclass label; the request reads the
            // field cabin, not this label.
            dialoger.findViewById<TextView>(R.id.vclass).setText(cabin)
        }
        if (cabin.equals("Economy")) {
            view.findViewById<CircleImageView>(R.id.economyimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
        } else if (cabin.equals("PremiumEconomy")) {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
        } else if (cabin.equals("PremiumBusiness")) {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
        } else if (cabin.equals("First")) {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
        } else if (cabin.equals("Business")) {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "Business"
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
        }
        // Each row tap moves the single check mark to its own row and sets cabin at once, so a
        // later tap replaces it. Only cancelling the sheet restores the opening value.
        view.findViewById<LinearLayout>(R.id.economy).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.economyimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "Economy"
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
        }
        view.findViewById<LinearLayout>(R.id.premium).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            cabin = "PremiumEconomy"
        }
        view.findViewById<LinearLayout>(R.id.first).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.firstimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            cabin = "First"
        }
        view.findViewById<LinearLayout>(R.id.business).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            cabin = "Business"
        }
        view.findViewById<LinearLayout>(R.id.PremiumFusines).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.PremiumFusinesimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "PremiumBusiness"
        }
        dialog.setContentView(view)
        dialog.show()


    }

    /**
     * A bottom sheet for the trip type. setOwnerActivity is needed because onOptionClicked finds
     * this screen by casting the sheet's owner activity. The save button's listener receives the
     * sheet, the search dialog, its trip_way and d_date_title labels, and the shared way holder.
     */
    private fun showTripWayModal(dialoger: Dialog) {
        val dialog = BottomSheetDialog(this)
        dialog.setOwnerActivity(this)
        val view =
            layoutInflater.inflate(R.layout.tripway_selector, null)
        // The row taps below choose into way; the save commits it to tripWay.
        val way = Ref.ObjectRef<Any>()
        way.element = tripWay
        view.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener(
            SearchInternationalClickListener(dialog, dialoger, dialoger.findViewById(R.id.trip_way),
                dialoger.findViewById(R.id.d_date_title), way))

        // The check marks start from tripWay. For "Multicity" no branch sets them, so they keep
        // their inflated state.
        if (tripWay.equals("oneWay")) {
            view.findViewById<CircleImageView>(R.id.onewayimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
        } else if (tripWay.equals("twoWay")) {
            view.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.roundimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
        } else if (tripWay.equals("multicity")) {
            view.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.multicityimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            tripWay = "multicity"
        }
        // Row taps only move the check mark and set way. tripWay stays untouched until save
        // commits it, so dismissing the sheet keeps the previous trip type.
        view.findViewById<LinearLayout>(R.id.oneway).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.onewayimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
            way.element = "oneWay"
        }
        view.findViewById<LinearLayout>(R.id.round).setOnClickListener {
            way.element = "twoWay"
            view.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.roundimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            view.findViewById<CircleImageView>(R.id.multicityimg).setImageDrawable(null)
        }
        view.findViewById<LinearLayout>(R.id.multicity).setOnClickListener {
            view.findViewById<CircleImageView>(R.id.onewayimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.roundimg).setImageDrawable(null)
            view.findViewById<CircleImageView>(R.id.multicityimg)
                .setImageResource(R.drawable.ic_baseline_check_24)
            way.element = "multicity"
        }
        dialog.setContentView(view)
        dialog.show()


    }

    // Sets the dialog's city and airport labels from the Session departure and destination.
    private fun showPlaces(dialog: Dialog) {
        // Called when a dialog opens and on resume; each Session object must hold city_name and
        // airport_name strings.
        val departure = Session.Departure(applicationContext)

        val destinaton = Session.Destination(applicationContext)
        dialog.findViewById<TextView>(R.id.d_city).setText(departure.getString("city_name"));
        dialog.findViewById<TextView>(R.id.a_city).setText(destinaton.getString("city_name"));
        dialog.findViewById<TextView>(R.id.d_airport).setText(departure.getString("airport_name"));
        dialog.findViewById<TextView>(R.id.a_airport).setText(destinaton.getString("airport_name"));
    }
    override fun onResume() {
        super.onResume()
        // On return from Cities the open search dialog takes the stored places. When the last
        // search found nothing, the search dialog is reopened on every resume, and each resume
        // opens a new dialog.
        modifyDialog?.takeIf { it.isShowing }?.let { showPlaces(it) }
        if(findViewById<LinearLayout>(R.id.no_data_found).visibility==View.VISIBLE){
            showPop()
        }
    }

    @Throws(ParseException::class, JSONException::class)
    private fun showDetailAndGoNext(jsonObject: JSONObject) {
        var price = jsonObject.getJSONObject("Price")
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.intern_detail_bottomsheet, null)
        val b = intent.extras
        // This reads the same extra the search button rewrites, and the !! requires it to be
        // present.
        val j_string = b?.getString("data")
        val jsoOb = JSONObject(j_string!!)
        // The passenger counts come from the intent extra, which holds the last search made in the
        // dialog (else the original). They are summed into the "/N person" label; for example, 2
        // adults + 1 child + 0 infants gives "/3 person".
        var u_adult = Integer.parseInt(jsoOb.getString("adult"))
        var u_infant = Integer.parseInt(jsoOb.getString("infant"))
        var u_child = Integer.parseInt(jsoOb.getString("child"))

        // Only "oneWay" is labelled as one way; every other trip type is labelled as a round trip.
        if (jsoOb.getString("trip_type").equals("oneWay")) {
            view.findViewById<TextView>(R.id.trip_way).setText("One way price")
        } else {
            view.findViewById<TextView>(R.id.trip_way).setText("Round trip price")
        }
        view.findViewById<TextView>(R.id.perperson)
            .setText("/" + (u_adult + u_infant + u_child) + " person")
        // The price is commission plus TotalDisplayFare, truncated to whole units and shown with a
        // fixed "$". For example, 13 plus 245.7 gives 258.7, shown as "$258". The list rows use
        // the fare's Currency as the prefix instead.
        view.findViewById<TextView>(R.id.price)
            .setText("$" + (commision + (price.getString("TotalDisplayFare")).toDouble()).toInt())
        var details = jsonObject.getJSONObject("FlightDetails")
        val detail = details.getJSONArray("Details")
        // Leg 0 is titled from_code to to_code with "Go", and every later leg to_code to from_code
        // with "Return". Each title carries the departure day of the leg's first segment.
        for (i in 0 until detail.length()) {
            val legView =
                LayoutInflater.from(this).inflate(R.layout.intern_detail_flight_list, null)
            val segments = detail.getJSONArray(i)
            val firstSegment = segments.getJSONObject(0)
            val firstOrigin = firstSegment.getJSONObject("Origin")
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val DepartingTime = firstOrigin.getString("DateTime");
            val date = inputFormat.parse(DepartingTime)
            if (i == 0) {
                legView.findViewById<TextView>(R.id.title_message)
                    .setText(
                        jsoOb.getString("from_code") + " - " + jsoOb.getString(
                            "to_code"
                        ) + " " + SimpleDateFormat("MMM dd YYYY").format(date) + " Go"
                    )
            } else {
                legView.findViewById<TextView>(R.id.title_message).setText(
                    jsoOb.getString("to_code") + " - " + jsoOb.getString("from_code") + " " + SimpleDateFormat(
                        "MMM dd YYYY"
                    ).format(date) + " Return"
                )
            }
            // Adds one row per segment of the leg, in order, to the leg's flight_list.
            for (j in 0 until detail.getJSONArray(i).length()) {
                val segmentView =
                    LayoutInflater.from(this).inflate(R.layout.daparture_detail_list, null)
                // Each row shows its own segment's origin and destination, whereas the list rows
                // show only a leg's first origin and last destination.
                val Origin = segments.getJSONObject(j).getJSONObject("Origin")
                val destination = segments.getJSONObject(j).getJSONObject("Destination");
                val logoUrl = logo_url+""+segments.getJSONObject(j).getString("OperatorCode")+".png"
                // Views are looked up with safe calls, so a segment layout without one of these
                // ids leaves that field out.
                segmentView.findViewById<ImageView>(R.id.airline_img)?.let {
                    Glide.with(this).load(logoUrl).into(
                        it
                    )
                }
                // duration restarts for every segment, so each row shows only its own segment's
                // Duration in minutes.
                var duration = 0;
                duration = duration + (segments.getJSONObject(j).getString("Duration")).toInt()
                segmentView.findViewById<TextView>(R.id.d_city)
                    ?.setText("" + Origin.getString("CityName") + " " + Origin.getString("AirportCode"))
                segmentView.findViewById<TextView>(R.id.airline)
                    ?.setText(segments.getJSONObject(j).getString("OperatorName"))
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val DepartingTime = Origin.getString("DateTime");
                val date = inputFormat.parse(DepartingTime)
                val DepartingTimeResult = if(date!=null){SimpleDateFormat("HH:mm").format(date).toString()}else{null}

                segmentView.findViewById<TextView>(R.id.d_time)?.setText(DepartingTimeResult)
                val DepartingTimeA = destination.getString("DateTime");
                val dateA = inputFormat.parse(DepartingTimeA)
                val DepartingATimeResult = if(dateA!=null){SimpleDateFormat("HH:mm").format(dateA).toString()}else{null}
                segmentView.findViewById<TextView>(R.id.a_time)?.setText(DepartingATimeResult)
                segmentView.findViewById<TextView>(R.id.a_city)?.setText(
                    "" + destination.getString(
                        "CityName"
                    ) + " " + destination.getString("AirportCode")
                )
                segmentView.findViewById<TextView>(R.id.flight_detail)?.setText(
                    "" + segments.getJSONObject(j).getString("OperatorCode") + " - " + segments.getJSONObject(
                        j
                    ).getString("FlightNumber")
                )
                segmentView.findViewById<TextView>(R.id.flight_number)?.setText("" + segments.getJSONObject(j).getString("OperatorName"))
                // Minutes are split into hours and minutes. For example, 135 gives floor(2.25) = 2
                // hours and round(0.25 × 60) = 15 minutes, shown as "2 h 15 m".
                val hours2 = Math.floor(1.0*duration/60);
                val minutes = Math.round((1.0*duration/60 - hours2)*60);
                val mnts = hours2.toInt().toString()+" h "+minutes.toInt().toString()+" m";
                segmentView.findViewById<TextView>(R.id.duration)?.setText(mnts)

                legView.findViewById<LinearLayout>(R.id.flight_list)
                    .addView(segmentView);
            }
            view.findViewById<LinearLayout>(R.id.list).addView(legView)
        }

        // verifyFlight posts the whole result object, not just an identifier from it.
        view.findViewById<AppCompatButton>(R.id.continue_btn).setOnClickListener {
            verifyFlight(jsonObject)
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * This posts the chosen result object and opens InternPassengerDetail on success. The progress
     * dialog cannot be cancelled; a network error, or an answer that is not JSON, dismisses it
     * with a message.
     */
    private fun verifyFlight(jsonObject:JSONObject) {
        val progressDialog =
            Utils().setProgressDialog(this, "please wait ... \n")
        progressDialog.setCancelable(false)
        progressDialog.show()
        // okHttp3.callApi builds the request from the verify URL and the chosen result object. The
        // call runs on OkHttp's thread, and every view change below goes through runOnUiThread.
        val request = okHttp3.callApi(
            Constants.URL_VERIFY_INTERN,
            jsonObject,
            applicationContext
        )
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                runOnUiThread {
                    progressDialog.dismiss()
                    Toast.makeText(getApplicationContext(), "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the network thread before switching to the UI thread.
                val responseData = response.body!!.string()

                val jsoOb = try { JSONObject(responseData) } catch (e: JSONException) { JSONObject() }

                // Only the "success" value decides the outcome; the HTTP status is not checked
                // here. optString turns both a JSON true and the string "true" into "true", and
                // returns "" for a missing key, which leads to the else branch.
                val success = jsoOb.optString("success")
                runOnUiThread {
                    progressDialog.dismiss()
                    if (success.equals("true")) {
                        val intent =
                            Intent(getApplicationContext(), InternPassengerDetail::class.java)
                        // The next screen receives the verify answer's "response" object, not the
                        // result object from the list.
                        intent.putExtra("flight_data", jsoOb.getJSONObject("response").toString())
                        // Commission is passed on as a string together with the current search
                        // extra, so the next screen gets the same values used for the prices shown
                        // here.
                        intent.putExtra("comission", "${commision}")
                        // The passenger counts, route and dates go on as "passenger_data", read
                        // from the current extra.
                        val bundle = getIntent().extras
                        if (bundle != null) {
                            intent.putExtra("passenger_data", bundle.getString("data"))
                        }
                        startActivity(intent)

                    } else {
                        // On failure the message shown is the answer's "message", or the fixed
                        // text when that key is missing or the answer was not JSON.
                        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                        Toast.makeText(
                            getApplicationContext(),
                            jsoOb.optString("message", "Try again latter!!!"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }


            }
        })
    }
    /**
     * This hides the empty-state view, shows the loading overlay, sets the route title and then
     * searches asynchronously. A transport failure clears the overlay like a non-2xx status, with
     * a message.
     */
    private fun loadflights(rv: RecyclerView, j_string: String) {
        // The empty state is hidden first, so an old one does not show under the overlay while the
        // new search runs.
        findViewById<LinearLayout>(R.id.no_data_found).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.VISIBLE)
        // The search must hold from_code, to_code and trip_type; getString throws before any
        // request is made if one is missing.
        val jsonObject = JSONObject(j_string)
        // The title shows the route codes; for example, from_code "A" and to_code "B" give "A -
        // B".
        findViewById<TextView>(R.id.app_name).setText(jsonObject.getString("from_code") + " - " + jsonObject.getString("to_code"))

        val request = okHttp3.callApi(
            Constants.URL_SEARCH_INTERN,
            jsonObject,
            applicationContext
        )
        val client = okHttp3.clientHttp()
        // Callbacks run on OkHttp's thread, so all view changes go through runOnUiThread.
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.no_data_found).setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                    Toast.makeText(getApplicationContext(), "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {

                // A non-2xx answer shows the empty state and hides the overlay with no message;
                // the body is read only for 2xx answers.
                if (response.isSuccessful) {

                    val responseData = response.body!!.string()

                    val jsoOb = JSONObject(responseData)

                    // The search counts as successful only when "success" reads as "true". In that
                    // case "response", "_adult_master" and "logo" must also be present.
                    val success = jsoOb.getString("success")
                    runOnUiThread {
                        if (success.equals("true")) {
                            Jarray = jsoOb.getJSONArray("response")
                            // roundToInt rounds to the nearest whole number with ties going up:
                            // 12.5 gives 13 and 12.4 gives 12.
                            commision = jsoOb.getDouble("_adult_master").roundToInt()
                            logo_url = jsoOb.getString("logo");
                            // The adapter is chosen from the request's trip_type, not from the
                            // answer: "oneWay" uses Adapter and any other value uses
                            // AdaptertwoWay. Jarray is assigned first, so taps index the new list.
                            if (jsonObject.getString("trip_type").equals("oneWay")) {
                                adapter =
                                    Adapter(getApplicationContext(), Jarray!!,
                                        commision.toString(),logo_url
                                    )
                                rv.setAdapter(adapter) }else{
                                adaptertwoWay =
                                    AdaptertwoWay(getApplicationContext(), Jarray!!,
                                        commision.toString(),logo_url
                                    )
                                rv.setAdapter(adaptertwoWay)
                            }
                            // On success the overlay and the empty state are both hidden and the
                            // list is shown.
                            findViewById<RecyclerView>(R.id.flight_list).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.no_data_found).setVisibility(View.GONE)
                        } else {
                            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.no_data_found).setVisibility(View.VISIBLE)
                            Toast.makeText(
                                getApplicationContext(),
                                jsoOb.getString("message"),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                } else {
                    runOnUiThread {
                        findViewById<LinearLayout>(R.id.no_data_found).setVisibility(View.VISIBLE)
                        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                    }
                }


            }
        })
    }
    class Adapter(val context: Context, val cities: JSONArray, var commission:String,var logo_url:String) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.list_international, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each element must be a JSONObject with Price and FlightDetails.Details, and every
            // segment needs Origin, Destination and Attr; a missing key throws during binding.
            val o: Any = cities[position]
            val jsonObject = o as JSONObject
            val price = jsonObject.getJSONObject("Price")
            val details = jsonObject.getJSONObject("FlightDetails")
            val detail = details.getJSONArray("Details")
            var duration =0;
            // Every leg writes to the same row views, so with more than one leg the last leg's
            // values remain. duration is summed over the first segment of each leg.
            for (i in 0 until detail.length()) {
                val segments = detail.getJSONArray(i)
                val firstSegment = segments.getJSONObject(0)
                val firstOrigin = firstSegment.getJSONObject("Origin")
                // Des is the last segment's destination, so the row spans the leg from first
                // departure to final arrival. Stops are the segment count minus one: 1 segment
                // shows "0 Stops" and 3 segments show "2 Stops".
                val Des = segments.getJSONObject(detail.getJSONArray(i).length()-1).getJSONObject("Destination")
                val logoUrl = logo_url+""+firstSegment.getString("OperatorCode")+".png"
                // Glide loads the logo of the leg's first operator into the row.
                holder.airline_img?.let { Glide.with(context).load(logoUrl).into(it) }

                // Only the first segment's Duration is added, not every segment of the leg; for
                // example, 90 minutes shows as "1 h 30 m".
                duration = duration+ (firstSegment.getString("Duration")).toInt()
                holder.d_city?.setText("" + firstOrigin.getString("CityName"))
                holder.airline?.setText("" + firstSegment.getString("OperatorName"))
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val DepartingTime = firstOrigin.getString("DateTime");
                val date = inputFormat.parse(DepartingTime)
                val DepartingTimeResult = if(date!=null){SimpleDateFormat("HH:mm").format(date).toString()}else{null}
                holder.d_time?.setText(DepartingTimeResult)
                val DepartingTimeA = Des.getString("DateTime");
                val dateA = inputFormat.parse(DepartingTimeA)
                val DepartingATimeResult = if(dateA!=null){SimpleDateFormat("HH:mm").format(dateA).toString()}else{null}
                holder.a_time?.setText(DepartingATimeResult)
                holder.a_city?.setText("" + Des.getString("CityName"))
                // The flight line joins the operator name, a space, and then the code and number
                // with no gap between them; for example, code "AB" and number "123" give "AB123"
                // after the name.
                holder.flight_number?.setText("" + firstSegment.getString("OperatorName")+" "+firstSegment.getString("OperatorCode")+firstSegment.getString("FlightNumber"))
                holder.nonstop!!.setText("" + (detail.getJSONArray(i).length()-1).toString()+" Stops")
                // Baggage is checked only when AvailableSeats is present; when seats are listed
                // but baggage is not, the maxkg view is hidden.
                if(firstSegment.getJSONObject("Attr").has("AvailableSeats")){
                    holder.available?.setText("<${firstSegment.getJSONObject("Attr").getString("AvailableSeats")} left")

                    if (firstSegment.getJSONObject("Attr").has("Baggage")){
                        holder.maxkg?.setText(firstSegment.getJSONObject("Attr").getString("Baggage"))
                    }else{
                        holder.maxkg?.setVisibility(View.GONE)
                    }
                }

            }
            // For example, 125 minutes gives floor(2.083) = 2 and round(0.083 × 60) = 5, shown as
            // "2 h 5 m".
            val  hours2 = Math.floor(1.0*duration/60);
            val minutes = Math.round((1.0*duration/60 - hours2)*60);
            val mnts = hours2.toInt().toString()+" h "+minutes.toInt().toString()+" m";

            holder.duration?.setText(mnts)
            // Fare plus commission is truncated, not rounded. For example, "13" and 245.7 give
            // 258.7, shown as the Currency value, a space and 258.
            holder.price?.setText(price.getString("Currency") +" "+(commission.toDouble() + (price.getString("TotalDisplayFare")).toDouble()).toInt())

        }




        /**
         * One row per element of the array passed in. The adapter keeps no copy of it, so it
         * reflects that array.
         */
        override fun getItemCount(): Int {
            return cities.length()
        }

        /**
         * Views are found once per holder. The fields are nullable and used with safe calls,
         * except nonstop, which the bind dereferences with !!. available is the view with id left.
         */
        class ViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            var airline_img: ImageView? = null
            var d_time: TextView? = null
            var d_city: TextView? = null
            var nonstop: TextView? = null
            var flight_number: TextView? = null
            var airline: TextView? = null
            var duration: TextView? = null
            var a_time: TextView? = null
            var a_city: TextView? = null
            var price: TextView? = null
            var maxkg: TextView? = null
            var available: TextView? = null
            init {
                airline_img = v.findViewById(R.id.airline_img)
                d_time = v.findViewById(R.id.d_time)
                d_city = v.findViewById(R.id.d_city)
                nonstop = v.findViewById(R.id.nonstop)
                flight_number = v.findViewById(R.id.flight_number)
                airline = v.findViewById(R.id.airline)
                duration = v.findViewById(R.id.duration)
                a_time = v.findViewById(R.id.a_time)
                a_city = v.findViewById(R.id.a_city)
                price = v.findViewById(R.id.price)
                maxkg = v.findViewById(R.id.maxkg)
                available = v.findViewById(R.id.left)
            }
        }
    }

    class AdaptertwoWay(val context: Context, val cities: JSONArray, var commission:String,var logo_url:String) :
        RecyclerView.Adapter<AdaptertwoWay.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.list_international_round, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val o: Any = cities[position]
            val jsonObject = o as JSONObject
            val price = jsonObject.getJSONObject("Price")
            val details = jsonObject.getJSONObject("FlightDetails")
            val detail = details.getJSONArray("Details")
            var duration =0;
            for (i in 0 until detail.length()) {
            // duration is still 0 here, so leg 0 shows only its first segment's Duration. The time
            // is formatted inside each branch, so each leg writes its own duration view.
            if(i == 0){
                val segments = detail.getJSONArray(i)
                val firstSegment = segments.getJSONObject(0)
                val firstOrigin = firstSegment.getJSONObject("Origin")
                val Des = segments.getJSONObject(detail.getJSONArray(i).length()-1).getJSONObject("Destination")

                    val logoUrl = logo_url+""+firstSegment.getString("OperatorCode")+".png"
                    holder.airline_img?.let { Glide.with(context).load(logoUrl).into(it) }


                duration = duration+ (firstSegment.getString("Duration")).toInt()
                holder.d_city?.setText("" + firstOrigin.getString("CityName"))
                holder.airline?.setText("" + firstSegment.getString("OperatorName"))
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val DepartingTime = firstOrigin.getString("DateTime");
                val date = inputFormat.parse(DepartingTime)
                val DepartingTimeResult = if(date!=null){SimpleDateFormat("HH:mm").format(date).toString()}else{null}
                holder.d_time?.setText(DepartingTimeResult)
                val DepartingTimeA = Des.getString("DateTime");
                val dateA = inputFormat.parse(DepartingTimeA)
                val DepartingATimeResult = if(dateA!=null){SimpleDateFormat("HH:mm").format(dateA).toString()}else{null}
                holder.a_time?.setText(DepartingATimeResult)
                holder.a_city?.setText("" + Des.getString("CityName"))
                holder.flight_number?.setText("" + firstSegment.getString("OperatorName")+" "+firstSegment.getString("OperatorCode")+firstSegment.getString("FlightNumber"))
                holder.nonstop!!.setText("" + (detail.getJSONArray(i).length()-1).toString()+" Stops")
                // As in the one-way list, AvailableSeats and Baggage are shown only when present.
                if (firstSegment.getJSONObject("Attr").has("AvailableSeats")) holder.available?.setText("<"+firstSegment.getJSONObject("Attr").getString("AvailableSeats")+" left")
                if (firstSegment.getJSONObject("Attr").has("Baggage")) holder.maxkg?.setText(firstSegment.getJSONObject("Attr").getString("Baggage"))
                val hours2 = Math.floor(1.0*duration/60)
                val minutes = Math.round((1.0*duration/60 - hours2)*60)
                val mnts = hours2.toInt().toString()+" h "+minutes.toInt().toString()+" m";
                holder.duration?.setText(mnts)

            }
                // Leg 1 fills the second set of views by the same rules as leg 0.
                if(i == 1){
                    val segments = detail.getJSONArray(i)
                    val firstSegment = segments.getJSONObject(0)
                    val firstOrigin = firstSegment.getJSONObject("Origin")
                    val Des = segments.getJSONObject(detail.getJSONArray(i).length()-1).getJSONObject("Destination")

                        val logoUrl = logo_url+""+firstSegment.getString("OperatorCode")+".png"
                        holder.airline_img2?.let { Glide.with(context).load(logoUrl).into(it) }


                    // duration starts again for this leg, so it shows only leg 1's minutes.
                    duration = (firstSegment.getString("Duration")).toInt()
                    holder.d_city2?.setText("" + firstOrigin.getString("CityName"))
                    holder.airline2?.setText("" + firstSegment.getString("OperatorName"))
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val DepartingTime = firstOrigin.getString("DateTime");
                    val date = inputFormat.parse(DepartingTime)
                    val DepartingTimeResult = if(date!=null){SimpleDateFormat("HH:mm").format(date).toString()}else{null}
                    holder.d_time2?.setText(DepartingTimeResult)
                    val DepartingTimeA = Des.getString("DateTime");
                    val dateA = inputFormat.parse(DepartingTimeA)
                    val DepartingATimeResult = if(dateA!=null){SimpleDateFormat("HH:mm").format(dateA).toString()}else{null}
                    holder.a_time2?.setText(DepartingATimeResult)
                    holder.a_city2?.setText("" + Des.getString("CityName"))
                    holder.flight_number2?.setText("" + firstSegment.getString("OperatorName")+" "+firstSegment.getString("OperatorCode")+firstSegment.getString("FlightNumber"))
                    holder.nonstop2!!.setText("" + (detail.getJSONArray(i).length()-1).toString()+" Stops")
                    if (firstSegment.getJSONObject("Attr").has("AvailableSeats")) holder.available2?.setText("<"+firstSegment.getJSONObject("Attr").getString("AvailableSeats")+" left")
                    if (firstSegment.getJSONObject("Attr").has("Baggage")) holder.maxkg2?.setText(firstSegment.getJSONObject("Attr").getString("Baggage"))

                    val hours2 = Math.floor(1.0*duration/60)
                    val minutes = Math.round((1.0*duration/60 - hours2)*60)
                    val mnts = hours2.toInt().toString()+" h "+minutes.toInt().toString()+" m";

                    holder.duration2?.setText(mnts)

                }
            }

            // The price is set once, after both legs, from the single Price object of the whole
            // result.
            holder.price?.setText(price.getString("Currency") +" "+(commission.toDouble() + (price.getString("TotalDisplayFare")).toDouble()).toInt())

        }




        override fun getItemCount(): Int {
            return cities.length()
        }

        /**
         * Holds the views for both legs; the second set is found by ids ending in _2.
         */
        class ViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            var airline_img: ImageView? = null
            var d_time: TextView? = null
            var d_city: TextView? = null
            var nonstop: TextView? = null
            var flight_number: TextView? = null
            var airline: TextView? = null
            var duration: TextView? = null
            var a_time: TextView? = null
            var a_city: TextView? = null
            var price: TextView? = null
            var maxkg: TextView? = null
            var available: TextView? = null

            // second leg

            var airline_img2: ImageView? = null
            var d_time2: TextView? = null
            var d_city2: TextView? = null
            var nonstop2: TextView? = null
            var flight_number2: TextView? = null
            var airline2: TextView? = null
            var duration2: TextView? = null
            var a_time2: TextView? = null
            var a_city2: TextView? = null

            var maxkg2: TextView? = null
            var available2: TextView? = null
            init {
                airline_img = v.findViewById(R.id.airline_img)
                d_time = v.findViewById(R.id.d_time)
                d_city = v.findViewById(R.id.d_city)
                nonstop = v.findViewById(R.id.nonstop)
                flight_number = v.findViewById(R.id.flight_number)
                airline = v.findViewById(R.id.airline)
                duration = v.findViewById(R.id.duration)
                a_time = v.findViewById(R.id.a_time)
                a_city = v.findViewById(R.id.a_city)
                price = v.findViewById(R.id.price)
                maxkg = v.findViewById(R.id.maxkg)
                available = v.findViewById(R.id.left)

                // second leg
                airline_img2 = v.findViewById(R.id.airline_img_2)
                d_time2 = v.findViewById(R.id.d_time_2)
                d_city2 = v.findViewById(R.id.d_city_2)
                nonstop2 = v.findViewById(R.id.nonstop_2)
                flight_number2 = v.findViewById(R.id.flight_number_2)
                duration2 = v.findViewById(R.id.duration_2)
                a_time2 = v.findViewById(R.id.a_time_2)
                a_city2 = v.findViewById(R.id.a_city_2)

                maxkg2 = v.findViewById(R.id.maxkg_2)
                available2 = v.findViewById(R.id.left_2)
            }
        }
    }



    /**
     * Holds the trip-type save handler, which reaches the screen through the sheet's owner
     * activity rather than through a captured reference.
     */
    companion object {
        /**
         * The trip-type sheet's save: closes the sheet and commits the chosen trip type (way) to
         * the screen that owns it, swapping its date picker to a single or range builder,
         * resetting the search dialog's dates to today and labelling the trip type (tripWayLabel) and
         * the date title (dateTitleLabel). The "multicity" branch stores "Multicity" with a
         * capital M, which none of the equality checks in this class match afterwards.
         */
        fun onOptionClicked(bottomSheetDialog: BottomSheetDialog, dialog: Dialog, tripWayLabel: TextView,
                            dateTitleLabel: TextView, way: Ref.ObjectRef<Any>, view: View?) {
            bottomSheetDialog.dismiss()
            // The cast needs the sheet's owner to be this activity; showTripWayModal sets it
            // before the sheet is shown.
            val screen = bottomSheetDialog.ownerActivity as searchInternational
            // Today's date in the default time zone, in the same "dd MMM yyyy" form the search
            // button sends. Every branch resets d_date to it, so a saved trip type always starts
            // from today.
            val today = SimpleDateFormat("dd MMM yyyy").format(Date())
            dialog.findViewById<TextView>(R.id.d_date).setText(today)
            // way.element is typed Any; == calls equals, so the test matches when it holds an
            // equal string.
            if (way.element == "oneWay") {
                screen.materialDatePicker = MaterialDatePicker.Builder.datePicker()
                screen.materialDatePicker.setTitleText(today)
                // Only this branch resets the date title to "DATE", which matches how showPop
                // labels a one-way date.
                screen.tripWay = "oneWay"
                dateTitleLabel.setText("DATE")
                tripWayLabel.setText("One way")
            } else if (way.element == "multicity") {
                screen.materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                dateTitleLabel.setText(today)
                screen.materialDatePicker.setTitleText(today)
                screen.tripWay = "Multicity"
                tripWayLabel.setText("Multicity")
            } else {
                screen.materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                dateTitleLabel.setText(today)
                screen.tripWay = "twoWay"
                tripWayLabel.setText("Round trip")
            }
        }
    }
}
