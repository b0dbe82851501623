/*
 * The home screen of a flight-booking app. The passenger picks departure and destination, trip
 * type, dates, cabin and passenger counts here, and the screen also lists today's flights from the
 * departure city. onViewCreated shows the stored cities through flightPref and wires every
 * listener. It then either reuses the held flights and adapter or calls loadflights, which fetches
 * on OkHttp's background thread and switches to the UI thread to fill flights, scheduleIds and the
 * adapter. The fields cabin, tripWay and materialDatePicker are changed by the listeners and read
 * later, when the search button is pressed or a flight row is tapped; both actions pack the
 * on-screen labels into a JSON string extra. onResume re-reads the stored cities so that a choice
 * made on the Cities screen shows up on return.
 */
package com.jallenor.passenger.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.BaseActivity
import com.jallenor.passenger.Cities
import com.jallenor.passenger.R
import com.jallenor.passenger.RecyclerItemClickListener
import com.jallenor.passenger.StartingActivity
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.flightPref
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class homeFragment : Fragment() {

    /**
     * Set in onViewCreated before any listener can fire, and replaced by setoptipnValue whenever
     * the trip type changes. The date row builds a fresh picker from whichever builder is current,
     * so the picker kind follows tripWay. It is typed with a star because the single-date builder
     * and the range builder have different selection types.
     */
    lateinit var materialDatePicker: MaterialDatePicker.Builder<*>
    /**
     * Maps each row index of flights, as a string, to that flight's schedule_id, e.g. "0" -> first
     * flight's id. Filled in loadflights.
     */
    val scheduleIds: MutableMap<String, String> = HashMap<String, String>()
    /**
     * Starts empty and is replaced as a whole on each successful load. Because it is a field of
     * the fragment instance, it outlives a rebuilt view, and onViewCreated checks its length to
     * decide whether to fetch again.
     */
    var flights:JSONArray= JSONArray()
    /**
     * Null until a load succeeds. After that it wraps the same JSONArray that flights points to,
     * so row positions and indexes into flights agree.
     */
    var adapter:RecyclerView.Adapter<Adapter.ViewHolder>? =null
    /**
     * Assigned in onViewCreated. setDepartureAndDest dereferences it with !!, so it must be set
     * before that method first runs.
     */
    var Flightsession: flightPref? = null


    /**
     * Holds one of the five strings set in cabinSelector: Economy, PremiumEconomy,
     * PremiumBusiness, First or Business. It is sent as v_class with both the search and the row
     * tap.
     */
    var cabin="Economy"
    /**
     * One of "oneWay", "twoWay" or "multicity". Only "twoWay" gets the "start-end" date string.
     */
    var tripWay="oneWay"




    /**
     * Inflates without attaching (false). The container only supplies layout params, and the
     * fragment manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return inflater.inflate(R.layout.home_fragment, container, false)

    }

    /**
     * Every findViewById in the listeners goes through requireView, so all wiring happens here,
     * once the view exists, and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        // The date label starts at today, formatted as day, short month name and four-digit year.
        // The search sends this text as it stands.
        requireView().findViewById<TextView>(R.id.d_date).text =
            SimpleDateFormat("dd MMM yyyy").format(Date())

        Flightsession = flightPref(requireContext())
        // This must follow the flightPref assignment above; otherwise the !! inside
        // setDepartureAndDest throws.
        setDepartureAndDest()
        // Registers the search, passenger, city, swap and date listeners. It runs before the date
        // picker builder is created below, but that builder is only read when the date row is
        // clicked, which is always later.
        EventClicker()
        val rv:RecyclerView =view.findViewById(R.id.flight_list)
        // The list's size does not depend on its contents, so RecyclerView can skip a full
        // relayout when the adapter changes.
        rv.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation= RecyclerView.VERTICAL
        rv.layoutManager = layoutManager




        // Bounds the earliest month the calendar can show at the current month. It does not by
        // itself disable past days within that month.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setStart(Date().time).build()

        // The initial builder is a single-date picker with a title and these constraints, matching
        // the default tripWay of oneWay. The builders that setoptipnValue creates later are built
        // without these constraints.
        materialDatePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText("SELECT A DATE")
                .setCalendarConstraints(constraintsBuilder)


         // The three trip-type tiles behave like a radio group. The clicked tile gets the filled
         // primary background with white text and icon, and the other two are reset to the
         // bordered look with black text and icons. Then tripWay is recorded and the date labels
         // and picker are reset to suit that trip type.
         requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setOnClickListener {
             requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setBackgroundResource(R.drawable.button_dim_round)
             requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setBackgroundTintList(resources.getColorStateList(R.color.colorPrimary))
             requireView().findViewById<TextView>(R.id.trip_way).setTextColor(resources.getColorStateList(R.color.colorWhite))
             requireView().findViewById<ImageView>(R.id.one_wayimage).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite), android.graphics.PorterDuff.Mode.MULTIPLY)

             requireView().findViewById<RelativeLayout>(R.id.round_trip).setBackgroundResource(R.drawable.input_border)
             requireView().findViewById<RelativeLayout>(R.id.round_trip).setBackgroundTintList(resources.getColorStateList(R.color.colorDevider))
             requireView().findViewById<TextView>(R.id.round_trip_text).setTextColor(resources.getColorStateList(R.color.colorFullBlack))
             requireView().findViewById<ImageView>(R.id.round_trip_image).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFullBlack), android.graphics.PorterDuff.Mode.MULTIPLY)

             requireView().findViewById<RelativeLayout>(R.id.multi_city).setBackgroundResource(R.drawable.input_border)
             requireView().findViewById<RelativeLayout>(R.id.multi_city).setBackgroundTintList(resources.getColorStateList(R.color.colorDevider))
             requireView().findViewById<TextView>(R.id.multi_city_text).setTextColor(resources.getColorStateList(R.color.colorFullBlack))
             requireView().findViewById<ImageView>(R.id.multi_city_image).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFullBlack), android.graphics.PorterDuff.Mode.MULTIPLY)

             // tripWay must be set here because setoptipnValue does not set it itself. It only
             // resets the date labels and the picker builder.
             tripWay="oneWay"
             setoptipnValue("oneWay")
         }

        // Same radio-group pattern as the one-way tile. This one selects the round trip, which
        // switches the date row to a range picker.
        requireView().findViewById<RelativeLayout>(R.id.round_trip).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.round_trip).setBackgroundResource(R.drawable.button_dim_round)
            requireView().findViewById<RelativeLayout>(R.id.round_trip).setBackgroundTintList(resources.getColorStateList(R.color.colorPrimary))
            requireView().findViewById<TextView>(R.id.round_trip_text).setTextColor(resources.getColorStateList(R.color.colorWhite))
            requireView().findViewById<ImageView>(R.id.round_trip_image).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN)

            requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setBackgroundResource(R.drawable.input_border)
            requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setBackgroundTintList(resources.getColorStateList(R.color.colorDevider))
            requireView().findViewById<TextView>(R.id.trip_way).setTextColor(resources.getColorStateList(R.color.colorFullBlack))
            requireView().findViewById<ImageView>(R.id.one_wayimage).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFullBlack), android.graphics.PorterDuff.Mode.MULTIPLY)

            requireView().findViewById<RelativeLayout>(R.id.multi_city).setBackgroundResource(R.drawable.input_border)
            requireView().findViewById<RelativeLayout>(R.id.multi_city).setBackgroundTintList(resources.getColorStateList(R.color.colorDevider))
            requireView().findViewById<TextView>(R.id.multi_city_text).setTextColor(resources.getColorStateList(R.color.colorFullBlack))
            requireView().findViewById<ImageView>(R.id.multi_city_image).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFullBlack), android.graphics.PorterDuff.Mode.MULTIPLY)

            // twoWay is the only value for which the search joins both date labels into one date
            // string.
            tripWay="twoWay"
            setoptipnValue("twoWay")
        }

        // Same radio-group pattern again. Multicity also gets a range picker, but its search sends
        // only the d_date label.
        requireView().findViewById<RelativeLayout>(R.id.multi_city).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.multi_city).setBackgroundResource(R.drawable.button_dim_round)
            requireView().findViewById<RelativeLayout>(R.id.multi_city).setBackgroundTintList(resources.getColorStateList(R.color.colorPrimary))
            requireView().findViewById<TextView>(R.id.multi_city_text).setTextColor(resources.getColorStateList(R.color.colorWhite))
            requireView().findViewById<ImageView>(R.id.multi_city_image).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN)

            requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setBackgroundResource(R.drawable.input_border)
            requireView().findViewById<RelativeLayout>(R.id.trip_way_lay).setBackgroundTintList(resources.getColorStateList(R.color.colorDevider))
            requireView().findViewById<TextView>(R.id.trip_way).setTextColor(resources.getColorStateList(R.color.colorFullBlack))
            requireView().findViewById<ImageView>(R.id.one_wayimage).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFullBlack), android.graphics.PorterDuff.Mode.MULTIPLY)

            requireView().findViewById<RelativeLayout>(R.id.round_trip).setBackgroundResource(R.drawable.input_border)
            requireView().findViewById<RelativeLayout>(R.id.round_trip).setBackgroundTintList(resources.getColorStateList(R.color.colorDevider))
            requireView().findViewById<TextView>(R.id.round_trip_text).setTextColor(resources.getColorStateList(R.color.colorFullBlack))
            requireView().findViewById<ImageView>(R.id.round_trip_image).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFullBlack), android.graphics.PorterDuff.Mode.MULTIPLY)

            tripWay="multicity"
            setoptipnValue("multicity")

        }

        // Opens the cabin bottom sheet. The cabin label on screen changes only when the sheet's
        // save button is pressed.
        requireView().findViewById<LinearLayout>(R.id.class_lay).setOnClickListener {
            cabinSelector()
        }


        // Opens passenger details for a tapped flight. Position indexes flights, which is the same
        // array the adapter was built from.
        rv.addOnItemTouchListener(
            RecyclerItemClickListener(
                view.context,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {

                        // Reads the row straight from the shared JSONArray at the tapped position,
                        // so the tap uses the same data the adapter bound to that row.
                        val selectedflight = flights.get(position) as JSONObject
                        val intent = Intent(requireContext(), PassengerDetail::class.java)
                        intent.putExtra("flight_data", selectedflight.toString())
                        // The trip details are read from the labels at tap time, not when the list
                        // was loaded. A change made after loading is therefore carried into the
                        // passenger detail screen.
                        val object_passenger = JSONObject()
                        object_passenger.put("adult", requireView().findViewById<TextView>(R.id.adult_count).text)
                        object_passenger.put("child", requireView().findViewById<TextView>(R.id.child_count).text)
                        object_passenger.put("infant", requireView().findViewById<TextView>(R.id.infant_count).text)
                        object_passenger.put("date", requireView().findViewById<TextView>(R.id.d_date).text)
                        object_passenger.put("from_city", requireView().findViewById<TextView>(R.id.d_city).text)
                        object_passenger.put("to_city", requireView().findViewById<TextView>(R.id.a_city).text)
                        object_passenger.put("trip_type", tripWay)
                        object_passenger.put("v_class", cabin)

                        intent.putExtra(
                            "passenger_data",
                            object_passenger.toString()
                        )

                        // PassengerDetail receives two JSON strings: the whole flight object under
                        // flight_data and the trip choices under passenger_data.
                        startActivity(intent)

                    }
                })
        )


        // When the view is rebuilt and flights are already held, the new RecyclerView gets the
        // held adapter and no request is sent.
        if (flights.length() > 0) {
            // Reuses the adapter field. Since it holds the same flights array, rows and tap
            // positions stay aligned without a new request.
            rv.adapter = adapter
        } else {
            // Only an empty flights array triggers a fetch. A successful load that returned zero
            // flights therefore fetches again the next time the view is built.
            loadflights(rv)
        }



    }


    /**
     * Shows the cabin choices as a bottom sheet with a check mark on the current one. Row clicks
     * change cabin immediately; saving copies it to the vclass label. If there is no context, the
     * dialog is null and none of the dialog calls run.
     */
    private fun cabinSelector() {
        val dialog = context?.let { BottomSheetDialog(it) }
        val sheetView =
            layoutInflater.inflate(R.layout.cabin_selector, null)

        // The choice is committed to the screen label only on save. Each row click updates cabin
        // at once, so closing the sheet without saving puts back the cabin it opened with.
        val openedWith = cabin
        // Registered before the save listener exists. Save dismisses rather than cancels, and a
        // cancel listener fires only on cancel, so the restore runs just when the sheet is closed
        // without saving.
        dialog?.setOnCancelListener { cabin = openedWith }
        // Dismisses first, then writes cabin to the label. By this time cabin holds the last row
        // tapped in this sheet.
        sheetView.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
            dialog?.dismiss()
            requireView().findViewById<TextView>(R.id.vclass).text = cabin

        }

        // Pre-ticks the row that matches cabin when the sheet opens. A value outside the five
        // cases leaves every circle empty.
        when(cabin){
            "Economy"->{
                sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageResource(R.drawable.ic_baseline_check_24)
                sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            }
            "PremiumEconomy"->{
                sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageResource(R.drawable.ic_baseline_check_24)
                sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            }
            "PremiumBusiness"->{
                sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageResource(R.drawable.ic_baseline_check_24)
                sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            }
            "First"->{
                sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageResource(R.drawable.ic_baseline_check_24)
                sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            }
            "Business"->{
                sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageResource(R.drawable.ic_baseline_check_24)
                sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
                sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
                cabin = "Business"
            }
        }

        // Each row handler ticks its own circle and clears the other four, so exactly one check
        // shows, and it records the matching cabin string.
        sheetView.findViewById<LinearLayout>(R.id.economy).setOnClickListener {
            sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageResource(R.drawable.ic_baseline_check_24)
            sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "Economy"
            sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
        }

        sheetView.findViewById<LinearLayout>(R.id.premium).setOnClickListener {
            sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageResource(R.drawable.ic_baseline_check_24)
            sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            cabin = "PremiumEconomy"
        }

        sheetView.findViewById<LinearLayout>(R.id.first).setOnClickListener {
            sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageResource(R.drawable.ic_baseline_check_24)
            sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            cabin = "First"
        }

        sheetView.findViewById<LinearLayout>(R.id.business).setOnClickListener {
            sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageResource(R.drawable.ic_baseline_check_24)
            sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageDrawable(null)
            cabin = "Business"
        }

        // The layout ids for this row are spelled PremiumFusines, but the cabin value it stores is
        // PremiumBusiness.
        sheetView.findViewById<LinearLayout>(R.id.PremiumFusines).setOnClickListener {
            sheetView.findViewById<CircleImageView>(R.id.economyimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.premiumimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.businessimg).setImageDrawable(null)
            sheetView.findViewById<CircleImageView>(R.id.PremiumFusinesimg).setImageResource(R.drawable.ic_baseline_check_24)
            sheetView.findViewById<CircleImageView>(R.id.firstimg).setImageDrawable(null)
            cabin = "PremiumBusiness"
        }

        dialog?.setContentView(sheetView)
        dialog?.show()
    }

    /**
     * Resets the date labels and the picker builder for the chosen trip type. Both labels are put
     * back to today so a date picked for the previous trip type is not carried over.
     */
    private fun setoptipnValue(trioptin:String) {
        when (trioptin) {
            "oneWay" -> {
                // One-way uses only d_date; d_date_title becomes the plain caption "Date".
                requireView().findViewById<TextView>(R.id.d_date).text =
                    SimpleDateFormat("dd MMM yyyy").format(Date())

                // A new single-date builder replaces the current one. The date row later builds a
                // picker from it, and that picker's selection is a single Long.
                materialDatePicker =
                    MaterialDatePicker.Builder.datePicker()

                // The picker's title shows the same text as the date label, which is today at this
                // point.
                materialDatePicker.setTitleText(requireView().findViewById<TextView>(R.id.d_date).text)
                requireView().findViewById<TextView>(R.id.d_date_title).text = "Date"
            }
            "multicity" -> {
                // Range builder. A picker built from it returns a Pair of start and end millis,
                // which the date listener tells apart from the single-date case with an is Pair
                // check.
                materialDatePicker =
                    MaterialDatePicker.Builder.dateRangePicker()
                // In range mode d_date_title holds the start day and d_date the end day. Both
                // start at today, so before any pick the range is today to today.
                requireView().findViewById<TextView>(R.id.d_date_title).text =
                    SimpleDateFormat("dd MMM yyyy").format(Date())
                requireView().findViewById<TextView>(R.id.d_date).text =
                    SimpleDateFormat("dd MMM yyyy").format(Date())

                materialDatePicker.setTitleText(requireView().findViewById<TextView>(R.id.d_date).text)
            }
            else -> {
                materialDatePicker =
                    MaterialDatePicker.Builder.dateRangePicker()
                requireView().findViewById<TextView>(R.id.d_date_title).text =
                    SimpleDateFormat("dd MMM yyyy").format(Date())
                requireView().findViewById<TextView>(R.id.d_date).text =
                    SimpleDateFormat("dd MMM yyyy").format(Date())

                materialDatePicker.setTitleText(requireView().findViewById<TextView>(R.id.d_date).text)
            }
        }


    }

    /**
     * Each side is handled on its own. A side with nothing stored keeps the text from the layout,
     * which the search guard in EventClicker looks for.
     */
    private fun setDepartureAndDest() {
        // The !! throws if Flightsession is null, which is why onViewCreated assigns it first.
        // Only the check uses !!; the reads that follow use the safe call.
        if(Flightsession!!.isDepSet()){
            val location = Flightsession?.getFlightDetails("from")
            // The city and airport names are copied into the labels. The search and row tap later
            // read these labels, not flightPref.
            requireView().findViewById<TextView>(R.id.d_city).text = location?.getString("city_name")
            requireView().findViewById<TextView>(R.id.d_airport).text = location?.getString("airport_name")

        }
        if(Flightsession!!.isDestSet()){
            val location = Flightsession?.getFlightDetails("to")
            requireView().findViewById<TextView>(R.id.a_city).text = location?.getString("city_name")
            requireView().findViewById<TextView>(R.id.a_airport).text = location?.getString("airport_name")

        }
    }

    /**
     * Wires every remaining control on the screen. It calls requireView, so it must be called
     * after the view exists; here it is called from onViewCreated.
     */
    fun EventClicker(){

        // Builds the search request from the labels and the Session data, then opens one of two
        // search screens. The fallback after the try runs only when something in the try throws.
        requireView().findViewById<Button>(R.id.btnSearch).setOnClickListener {
            // The guard relies on the airport labels still holding placeholder text that contains
            // these words. Any airport text containing "destination" or "departure" also blocks
            // the search.
            if (requireView().findViewById<TextView>(R.id.a_airport).text.contains("destination") ||
                requireView().findViewById<TextView>(R.id.d_airport).text.contains("departure") ) {
                val snackBar: Snackbar =
                    Snackbar.make(
                        requireView().findViewById<FrameLayout>(R.id.homeholder),
                        "select departure and destination first !! ",
                        Snackbar.LENGTH_LONG
                    )
                snackBar.show()
            }
            else {
                // check first if it is iternational

                try {
                    Log.e("entrust",Session.Departure(requireContext()).toString())
                    // is_local is parsed as an integer. A missing key throws JSONException and a
                    // non-numeric value throws NumberFormatException, and either one sends control
                    // to the fallback below.
                    var isLocalDep = Session.Departure(requireContext()).getString("is_local")
                     // International is the default. The domestic screen is chosen only when both
                     // ends have is_local equal to 1; for example, departure 1 and destination 0
                     // stays international.
                     var intent = Intent(activity, searchInternational::class.java)
                     if(Integer.parseInt(isLocalDep) == 1){

                         var isLocalDest = Session.Destination(requireContext()).getString("is_local")
                          if(Integer.parseInt(isLocalDest) == 1){
                              intent = Intent(activity, searchList::class.java) // domestic flight
                          }
                     }
                    // Carries counts, cities, airports, codes, is_iata flags, date, trip type and
                    // cabin as one JSON string under the extra key "data".
                    val object_passenger = JSONObject()
                    object_passenger.put("adult", requireView().findViewById<TextView>(R.id.adult_count).text)
                    object_passenger.put("child", requireView().findViewById<TextView>(R.id.child_count).text)
                    object_passenger.put("infant", requireView().findViewById<TextView>(R.id.infant_count).text)

                    object_passenger.put("from_city", requireView().findViewById<TextView>(R.id.d_city).text)
                    object_passenger.put("from_airport", requireView().findViewById<TextView>(R.id.d_airport).text)
                    object_passenger.put("to_airport", requireView().findViewById<TextView>(R.id.a_airport).text)

                    object_passenger.put("from_code", Session.Departure(requireContext()).getString("code"))
                    object_passenger.put("to_city", requireView().findViewById<TextView>(R.id.a_city).text)
                    object_passenger.put("to_code", Session.Destination(requireContext()).getString("code"))


                    object_passenger.put("from_is_iata", Session.Departure(requireContext()).getString("is_iata"))
                    object_passenger.put("to_is_iata", Session.Destination(requireContext()).getString("is_iata"))

                    object_passenger.put("date", requireView().findViewById<TextView>(R.id.d_date).text)
                    // For a round trip the start and end labels are joined with a single dash,
                    // e.g. title "A" and date "B" give "A-B". The label format itself contains
                    // spaces and no dashes. Other trip types send only d_date.
                    if(tripWay == "twoWay"){
                        object_passenger.put("date", requireView().findViewById<TextView>(R.id.d_date_title).text.toString()+"-"+
                                requireView().findViewById<TextView>(R.id.d_date).text.toString())
                    }
                    object_passenger.put("trip_type", tripWay)
                    object_passenger.put("v_class", cabin)
                intent.putExtra(
                    "data",
                    object_passenger.toString()
                )
                startActivity(intent)
                // Without this return, the code after the catch would also run and start a second
                // search screen.
                return@setOnClickListener
            }catch (ex:Exception){
                    // Every failure in the try lands here, including one thrown by startActivity,
                    // and then the fallback runs.
                    Log.e("error",ex.message.toString())

            }

                // fallback when the session data could not be read
                var intent = Intent(activity, searchInternational::class.java)
                // The fallback always opens the international search and does not send the is_iata
                // fields.
                val object_passenger = JSONObject()
                object_passenger.put("adult", requireView().findViewById<TextView>(R.id.adult_count).text)
                object_passenger.put("child", requireView().findViewById<TextView>(R.id.child_count).text)
                object_passenger.put("infant", requireView().findViewById<TextView>(R.id.infant_count).text)
                object_passenger.put("date", requireView().findViewById<TextView>(R.id.d_date).text)
                if(tripWay == "twoWay"){
                    object_passenger.put("date", requireView().findViewById<TextView>(R.id.d_date_title).text.toString()+"-"+
                            requireView().findViewById<TextView>(R.id.d_date).text.toString())
                }

                object_passenger.put("from_city", requireView().findViewById<TextView>(R.id.d_city).text)
                object_passenger.put("from_airport", requireView().findViewById<TextView>(R.id.d_airport).text)
                object_passenger.put("to_airport", requireView().findViewById<TextView>(R.id.a_airport).text)
                // The fallback reads the same session codes again. If those reads were what
                // failed, the code is sent empty.
                object_passenger.put("from_code", try { Session.Departure(requireContext()).getString("code") } catch (ex:Exception) { "" })
                object_passenger.put("to_city", requireView().findViewById<TextView>(R.id.a_city).text)
                object_passenger.put("to_code", try { Session.Destination(requireContext()).getString("code") } catch (ex:Exception) { "" })
                object_passenger.put("trip_type", tripWay)
                // The second put on the same key replaces this value, so the selected cabin is
                // what gets sent.
                object_passenger.put("v_class", "Economy")
                object_passenger.put("v_class", cabin)
                intent.putExtra(
                    "data",
                    object_passenger.toString()
                )

                startActivity(intent)
            }
        }

        // Opens a bottom sheet for the adult, child and infant counts. The steppers change only
        // the sheet's own labels; save copies them to the screen, and closing without saving
        // leaves the screen counts unchanged.
        requireView().findViewById<RelativeLayout>(R.id.passertitle).setOnClickListener {
            val dialog = context?.let { BottomSheetDialog(it) }
            val sheetView =
                layoutInflater.inflate(R.layout.passenger_selector, null)

            val adult_minus = sheetView.findViewById<CircleImageView>(R.id.adult_minus)
            val adult_qty = sheetView.findViewById<TextView>(R.id.adult_quantity)
            val adult_plus = sheetView.findViewById<CircleImageView>(R.id.adult_plus)


            val child_minus = sheetView.findViewById<CircleImageView>(R.id.child_minus)
            val child_qty = sheetView.findViewById<TextView>(R.id.child_quantity)
            val child_plus = sheetView.findViewById<CircleImageView>(R.id.child_plus)

            val infant_minus = sheetView.findViewById<CircleImageView>(R.id.infant_minus)
            val infant_qty = sheetView.findViewById<TextView>(R.id.infant_quantity)
            val infant_plus = sheetView.findViewById<CircleImageView>(R.id.infant_plus)

            // The copy runs when save is pressed, so it picks up every stepper change made before
            // then.
            sheetView.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
                dialog?.dismiss()
                requireView().findViewById<TextView>(R.id.adult_count).text = adult_qty.text
                requireView().findViewById<TextView>(R.id.child_count).text = child_qty.text
                requireView().findViewById<TextView>(R.id.infant_count).text = infant_qty.text
            }

            adult_plus.setOnClickListener {

                // Adults go up to 6. Each step reads the count back from the label text, changes
                // it by one and writes it again.
                if (Integer.parseInt(adult_qty.text as String) < 6)
                {
                    adult_qty.text = (Integer.parseInt(adult_qty.text as String) + 1).toString()
                }

            }

            adult_minus.setOnClickListener {

                // At least one adult always stays, so minus does nothing at 1.
                if (Integer.parseInt(adult_qty.text as String) > 1)
                {
                    adult_qty.text = (Integer.parseInt(adult_qty.text as String) - 1).toString()
                }

            }


            child_plus.setOnClickListener {

                // Children range from 0 to 6, like adults but with a floor of zero.
                if (Integer.parseInt(child_qty.text as String) < 6)
                {
                    child_qty.text = (Integer.parseInt(child_qty.text as String) + 1).toString()
                }

            }

            child_minus.setOnClickListener {

                if (Integer.parseInt(child_qty.text as String) > 0)
                {
                    child_qty.text = (Integer.parseInt(child_qty.text as String) - 1).toString()
                }

            }

            infant_plus.setOnClickListener {

                // no more infants than adults
                if(Integer.parseInt(infant_qty.text as String) < Integer.parseInt(adult_qty.text as String))
                {
                    infant_qty.text = (Integer.parseInt(infant_qty.text as String) + 1).toString()
                }

            }

            infant_minus.setOnClickListener {

                if (Integer.parseInt(infant_qty.text as String) > 0)
                {
                    infant_qty.text = (Integer.parseInt(infant_qty.text as String) - 1).toString()
                }

            }


            dialog?.setContentView(sheetView)
            // The sheet starts from the counts on the screen, copied after the content view is set
            // and before show, so every opening begins from the saved values.
            adult_qty.text = requireView().findViewById<TextView>(R.id.adult_count).text
            child_qty.text = requireView().findViewById<TextView>(R.id.child_count).text
            infant_qty.text = requireView().findViewById<TextView>(R.id.infant_count).text


            dialog?.show()




        }
        // Opens the city picker for the departure side. The result is not returned here; onResume
        // re-reads flightPref when this screen comes back.
        requireView().findViewById<RelativeLayout>(R.id.fromElement).setOnClickListener {
            val intent = Intent(activity, Cities::class.java)
            intent.putExtra("type", "from")
            startActivity(intent)
        }
        // Same flow as the departure picker, with type "to".
        requireView().findViewById<RelativeLayout>(R.id.to_activity).setOnClickListener {
            val intent = Intent(activity, Cities::class.java)
            intent.putExtra("type", "to")
            startActivity(intent)
        }
        // Swaps departure and arrival, labels and stored cities. Both labels are copied first so
        // the second pair of writes does not read values already overwritten.
        requireView().findViewById<ImageView>(R.id.togleflight).setOnClickListener {

            // Adds 120 degrees per tap, so the icon turns a little further on each swap instead of
            // flipping back and forth.
            requireView().findViewById<ImageView>(R.id.togleflight).rotation = requireView().findViewById<ImageView>(R.id.togleflight).rotation + 120

            // JSONObject serves only as a temporary holder for the label texts; getString then
            // returns them as plain strings.
            val fromElement = JSONObject()
            fromElement.put("city_name",requireView().findViewById<TextView>(R.id.d_city).text)
            fromElement.put("airport_name",requireView().findViewById<TextView>(R.id.d_airport).text)

            val toElement = JSONObject()
            toElement.put("city_name",requireView().findViewById<TextView>(R.id.a_city).text)
            toElement.put("airport_name",requireView().findViewById<TextView>(R.id.a_airport).text)

            requireView().findViewById<TextView>(R.id.a_city).text = fromElement.getString("city_name")
            requireView().findViewById<TextView>(R.id.a_airport).text = fromElement.getString("airport_name")

            requireView().findViewById<TextView>(R.id.d_city).text = toElement.getString("city_name")
            requireView().findViewById<TextView>(R.id.d_airport).text = toElement.getString("airport_name")

            // The stored cities swap with the labels, so the search sends the codes and is_local
            // of the new direction and onResume keeps it.
            Flightsession?.swapDepartureAndDestination()


        }

        // Builds a new picker on every click from the current builder, so it is a single-date or
        // range picker to match tripWay. The listener added after show still runs, because the
        // positive button can only be pressed later.
        requireView().findViewById<LinearLayout>(R.id.d_date_lay).setOnClickListener {
            val datePicker = materialDatePicker.build()

            datePicker.show(parentFragmentManager, "MATERIAL_DATE_PICKER")

            datePicker.addOnPositiveButtonClickListener { selection ->
                Log.e("error", tripWay)
                // Range pickers (twoWay and multicity) return a Pair of UTC-midnight millis; the
                // single-date picker takes the else branch.
                if (selection is Pair<*, *>) {
                    println("Date :" + selection)
                    // Both ends are epoch millis at UTC midnight of the chosen days, as
                    // MaterialDatePicker reports them.
                    val startDate: Long = selection.first as Long
                    val endDate: Long = selection.second as Long
                    val calendarTimeZone: Calendar =
                        Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    //Setting the Calendar date and time to the given date and time
                    calendarTimeZone.setTimeInMillis(startDate)
                    // The formatter reads UTC too, so the printed day is the picked one.
                    val formatter = SimpleDateFormat("dd MMM yyyy")
                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                    val startDateString = formatter.format(calendarTimeZone.getTime())
                    calendarTimeZone.setTimeInMillis(endDate)
                    val endDateString = formatter.format(calendarTimeZone.getTime())
                    println("Date :$startDateString $endDateString")

                    // The start day goes into the title label and the end day into the date label.
                    // The search joins these two for twoWay.
                    requireView().findViewById<TextView>(R.id.d_date_title).text = startDateString
                    requireView().findViewById<TextView>(R.id.d_date).text = endDateString
                } else {
                    try {
                        // A single date clears the title back to the caption "Date", undoing any
                        // range start left from an earlier pick.
                        requireView().findViewById<TextView>(R.id.d_date_title).text = "Date"
                        // Parses the picker's header text in month, day, comma, year form and
                        // reformats it to day, short month and year. If the header uses another
                        // format or locale, parsing throws, the catch logs it, and the date label
                        // keeps its old text.
                        val dateFr = SimpleDateFormat("MMM dd, yyyy").parse(datePicker.headerText)
                        val formatDate = SimpleDateFormat("dd MMM yyyy").format(dateFr!!)
                        requireView().findViewById<TextView>(R.id.d_date).text = formatDate
                    }catch (ex:Exception){
                        Log.e("error",ex.message.toString())
                        Log.e("error",datePicker.headerText)

                    }

                }
            }

        }


    }

    /**
     * Opts in to the options-menu callbacks, so onCreateOptionsMenu and onOptionsItemSelected
     * below are called for this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Adds the menu items to the host's menu. The toolbar is hidden in onViewCreated, so whether
     * the items show depends on how the host displays its menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.investments_history_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    /**
     * The menu item id is matched and reported as handled with true. Any other id is passed to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.investments_history_icon -> {
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


     /**
      * Posts the departure city to the today-flights endpoint and fills the list when the reply
      * arrives. An I/O failure and a non-2xx reply are only logged or ignored, which leaves the
      * list empty.
      */
     fun loadflights(rv:RecyclerView){

         val params = JSONObject()
         // The city comes from Session, not from the d_city label, so it reflects whatever Session
         // stores for the departure side.
         params.put("city",Session.DepartureCity(requireContext()))
         val apiName = Constants.URL_LOAD_TODAY_FLIGHT
         val request = okHttp3.callApi(apiName,params,requireContext())
         val client = okHttp3.clientHttp()
         // enqueue returns at once, and both callbacks run on an OkHttp worker thread, not the
         // main thread. The safe calls skip the request entirely if clientHttp returns null.
         client?.newCall(request)?.enqueue(object: Callback{
             override fun onFailure(call: Call, e: IOException) {
                 Log.e("Main","Try again latter!!!"+e.message)
             }

             override fun onResponse(call: Call, response: Response) {
                 if(response.isSuccessful){
                     // The body can be read only once, so it is kept as a string. JSON parsing
                     // happens here, off the main thread.
                     val body = response.body!!.string()
                     val json = JSONObject(body)
                     val success = json.getString("success")

                     // Views and fields used by the adapter are changed only on the UI thread. If
                     // the fragment is already detached, activity is null and the reply is
                     // dropped.
                     activity?.runOnUiThread{
                         // The success flag is read with getString and compared as text, so JSON
                         // true and "true" both match.
                         if(success.equals("true")){
                             // The new array replaces flights. The row-tap listener then reads
                             // this same array, so positions match what is on screen.
                             flights = json.getJSONArray("flights")

                             // putting the schedule id under the index of the array
                             for (i in 0 until flights.length()) {
                                 // Every flight must have schedule_id, or getString throws inside
                                 // the UI-thread block.
                                 val flight = flights.getJSONObject(i)
                                 val sc_id = flight.getString("schedule_id")
                                 scheduleIds.put(i.toString(), sc_id)
                             }
                             // If the activity is gone, the adapter becomes null and the list
                             // shows nothing.
                             adapter = activity?.let { Adapter(it, flights) }
                             rv.adapter = adapter


                         }
                         else{
                             if (json.has("erro_code")) {
                                 // Code 399 means an expired session: the user is logged out, sent
                                 // to StartingActivity, and the host activity is finished.
                                 if (json.getString("erro_code").equals("399")) {
                                     Toast.makeText(
                                         context,
                                         "Session expired",
                                         Toast.LENGTH_LONG
                                     ).show()
                                     Session.logout(requireContext())
                                     startActivity(Intent(context,StartingActivity::class.java))
                                         (activity)!!.finish()
                                 }
                             }
                             // The server's message is shown for every unsuccessful reply,
                             // including after the session-expired handling above.
                             Toast.makeText(context, json.getString("message"), Toast.LENGTH_LONG).show()

                         }
                     }
                 }
             }
         })


     }

    /**
     * Shows one flight row per element of flights. Each element must have the keys read in
     * onBindViewHolder, or getString throws.
     */
    class Adapter(val context: Context, val flights: JSONArray)
        : RecyclerView.Adapter<Adapter.ViewHolder>(){



        /**
         * Inflates one flight_list row per holder without attaching it; RecyclerView attaches and
         * recycles the holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.flight_list, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Rows are bound straight from the JSONArray. The cast assumes each element is an
            // object.
            val flight = flights.get(position) as JSONObject
            // flight_details
            holder.airline_img?.let {
                // Glide loads the logo from the comp_logo value into the row's image and ties the
                // request to the given context.
                Glide.with(context).load(flight.getString("comp_logo")).into(
                    it
                )
            }

            // departure
            holder.d_time?.text = flight.getString("departure_time")
            holder.d_city?.text = flight.getString("from_city")
            holder.airline?.text = flight.getString("comp_name")

            // Reads ISO-style timestamps with milliseconds and a zone suffix, such as one ending
            // in Z for UTC. The result is shown in the device's default zone, so near midnight the
            // displayed day can differ from the UTC day.
            val dformat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
            val newDform = SimpleDateFormat("MMM dd")
            val d_date = dformat.parse(flight.getString("departure_date")!!)
            val date = newDform.format(d_date!!)

            holder.d_date?.text = date
            // The nonstop label shows the full weekday name of the departure date, parsed again
            // from the same string.
            holder.nonstop?.let {
                SimpleDateFormat("EEEE").format(
                    dformat.parse(
                        flight.getString("departure_date")
                    )!!
                )
                    .let { it1 -> it.text = it1 }
            }

            // arrival

            holder.a_time?.text = flight.getString("arrival_time")
            holder.a_city?.text = flight.getString("to_city")
            holder.name?.text = flight.getString("comp_name")

            // The short codes are set only when both keys are present; otherwise those labels are
            // left as they are.
            if(flight.has("from_code") && flight.has("to_code")){
                holder.d_short?.text = flight.getString("from_code")
                holder.a_short?.text = flight.getString("to_code")
            }


            // Currency and fare are joined with no separator, e.g. "ETB" and "1200" give
            // "ETB1200".
            holder.price?.text =  flight.getString("currency")+flight.getString("fare")

        }

        /**
         * One row per element of the array the adapter was built with.
         */
        override fun getItemCount(): Int {
            return flights.length()
        }

        /**
         * Each view is looked up once per holder, not on every bind. findViewById returns null for
         * an id missing from the row layout, which is why the bind code uses safe calls.
         */
        class ViewHolder(view: View): RecyclerView.ViewHolder(view){

            var d_short: TextView? = null

            // flight_details
            var airline_img = view.findViewById<ImageView>(R.id.airline_img)

            // departure
            var d_time = view.findViewById<TextView>(R.id.d_time)
            var d_city = view.findViewById<TextView>(R.id.d_city)
            var nonstop = view.findViewById<TextView>(R.id.nonstop)
            var flight_number = view.findViewById<TextView>(R.id.flight_number)
            var airline = view.findViewById<TextView>(R.id.airline)
            var duration = view.findViewById<TextView>(R.id.duration)

            // arrival

            var a_time = view.findViewById<TextView>(R.id.a_time)
            var a_city = view.findViewById<TextView>(R.id.a_city)

            var price = view.findViewById<TextView>(R.id.price)
            var name = view.findViewById<TextView>(R.id.name)

            var a_short = view.findViewById<TextView>(R.id.a_short)
             var d_date = view.findViewById<TextView>(R.id.d_date)




        }
    }

    /**
     * Runs after onViewCreated, so Flightsession is set. It refreshes the city labels when the
     * user returns from the Cities screen.
     */
    override fun onResume() {
        super.onResume()
        setDepartureAndDest()
    }

}
