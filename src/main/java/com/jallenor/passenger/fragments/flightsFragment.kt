package com.jallenor.passenger.fragments

import android.app.ProgressDialog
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallenor.passenger.R
import com.jallenor.passenger.RecyclerItemClickListener
import com.jallenor.passenger.utils.Session
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jallenor.passenger.fragments.homeFragment.Adapter
import com.michalsvec.singlerowcalendar.calendar.CalendarChangesObserver
import com.michalsvec.singlerowcalendar.calendar.CalendarViewManager
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendarAdapter
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import com.michalsvec.singlerowcalendar.utils.DateUtils

import java.io.IOException
import java.util.Calendar
import java.util.Date

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class flightsFragment : Fragment() {

    private val calendar: Calendar = Calendar.getInstance()
    private var currentMonth = 0

    var adapter: RecyclerView.Adapter<Adapter.ViewHolder>? =null
    var comadapter: RecyclerView.Adapter<ComaniesAddpter.ViewHolder>? =null

    /**
     * Filter sent with every flight request. "date", "comp_id" and "price" start as empty strings
     * and "city" starts as the session departure city. The calendar, the company list and the sort
     * options each overwrite one key, and the other keys keep their values across requests.
     */
    var json = JSONObject()
    private var dialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_flights, container, false)
    }


    companion object {
        /**
         * Position of the tapped company row, shared through the companion object. It starts at -1
         * before any row is tapped and persists for as long as the class is loaded, not per
         * fragment instance.
         */
        var selection = -1
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rv = view.findViewById<RecyclerView>(com.app.najashiuser.R.id.flight_list)
        rv.setLayoutManager(LinearLayoutManager(view.context))
        rv.setHasFixedSize(true);
        dialog = ProgressDialog(activity)
        json.put("date", "")
        json.put("comp_id", "")
        json.put("price", "")
        json.put("city", Session.DepartureCity(requireContext()))

        // card selected on click listener
        rv.addOnItemTouchListener(
            RecyclerItemClickListener(
                view.context,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // open the passenger detail screen for the selected flight
                        val currentData = flights?.get(position) as JSONObject
                        val intent = Intent(requireContext(), PassengerDetail::class.java)
                        intent.putExtra("flight_data", currentData.toString())
                        val passenger_data= JSONObject()
                        // Every booking started from this list asks for exactly one adult, with no
                        // children or infants.
                        passenger_data.put("adult","1")
                        passenger_data.put("child","0")
                        passenger_data.put("infant","0")
                        // getString throws JSONException if the flight lacks any of these keys.
                        passenger_data.put("date", currentData.getString("departure_date"))
                        passenger_data.put("from_city",currentData.getString("from_city"))
                        passenger_data.put("to_city",currentData.getString("to_city"))

                        intent.putExtra("passenger_data", passenger_data.toString())
                        startActivity(intent)
                    }
                })
        )
        // Only an existing but empty list starts a request here. If the fragment already holds
        // flights, a recreated view gets the current adapter again and its loading overlay is
        // hidden, instead of fetching again. The calendar's selection callback can also trigger
        // loadflights once init runs.
        if(flights != null && flights!!.length() ==0){
            loadflights(rv)
        }else{
            rv.adapter = adapter
            view.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
        }



        this.requireView().findViewById<LinearLayout>(R.id.filter).setOnClickListener{
            loadFilters()
        }
        horizontalDatePicker()
    }

    private fun loadFilters(){
        // The fragment's loading overlay is hidden here; loadCompanies shows the sheet's own
        // overlay until the company list answers.
        this.requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
        val bottomSheetDialog: BottomSheetDialog? = context?.let { BottomSheetDialog(it) }
        val layout: View =  this.layoutInflater.inflate(R.layout.flight_filter, null)
        val rv = layout.findViewById<RecyclerView>(R.id.companies)

        val quickest = layout.findViewById<LinearLayout>(R.id.quickest)
        val cheabeest = layout.findViewById<LinearLayout>(R.id.cheapest)
        layout.findViewById<ImageView>(R.id.close).setOnClickListener{
            bottomSheetDialog?.dismiss()
        }

        quickest.setOnClickListener {

            layout.findViewById<ImageView>(R.id.quickest_tick).setImageResource(R.drawable.ic_baseline_check_24)
            layout.findViewById<ImageView>(R.id.cheapes_tick).setImageDrawable(null)
            // show() on a dialog that is already showing has no further effect, so tapping an
            // option just updates the tick and the filter.
            bottomSheetDialog?.show()
            // This only records the sort choice. The request is sent only when the filter button
            // is pressed.
            json.put("price", "quickest")

        }
        cheabeest.setOnClickListener{
            layout.findViewById<ImageView>(R.id.cheapes_tick).setImageResource(R.drawable.ic_baseline_check_24)
            layout.findViewById<ImageView>(R.id.quickest_tick).setImageDrawable(null)
            bottomSheetDialog?.show()
            json.put("price", "cheapest")

        }

        rv.setLayoutManager(LinearLayoutManager(layout.context))
        rv.setHasFixedSize(true);
          loadCompanies(rv,layout)
        // Restores the ticks from the last saved choice when the sheet is rebuilt. Any other
        // value, including the initial empty string, leaves both ticks cleared.
        if(json.getString("price").equals("cheapest")){
            layout.findViewById<ImageView>(R.id.cheapes_tick).setImageResource(R.drawable.ic_baseline_check_24)
            layout.findViewById<ImageView>(R.id.quickest_tick).setImageDrawable(null)
        }else{
            if(json.getString("price").equals("quickest")){
                layout.findViewById<ImageView>(R.id.quickest_tick).setImageResource(R.drawable.ic_baseline_check_24)
                layout.findViewById<ImageView>(R.id.cheapes_tick).setImageDrawable(null)
            }else{
                layout.findViewById<ImageView>(R.id.cheapes_tick).setImageDrawable(null)
                layout.findViewById<ImageView>(R.id.quickest_tick).setImageDrawable(null)
            }
        }

        rv.addOnItemTouchListener(
            RecyclerItemClickListener(
                layout.context,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // The position is written before notifyDataSetChanged so the adapter can
                        // redraw rows against the new selection.
                        selection = position
                        val currentData = companies?.get(position) as JSONObject
                        comadapter?.notifyDataSetChanged()
                        // Selecting a company replaces any earlier comp_id. There is no path in
                        // this sheet that clears it back to empty.
                        json.put("comp_id", currentData.getString("_id"))

                    }
                })
        )

        bottomSheetDialog?.setContentView(layout)
        bottomSheetDialog?.show()
        layout.findViewById<AppCompatButton>(R.id.filter).setOnClickListener{
             // Uses the fragment's own list view rather than the sheet's, so results replace the
             // main flight list.
             loadflights(this.requireView().findViewById<RecyclerView>(R.id.flight_list))
            bottomSheetDialog?.dismiss()
        }
    }
    /**
     * The flights last shown by loadflights; a tap on the flight list indexes into it by adapter
     * position.
     */
    var flights:JSONArray? = JSONArray()
    /**
     * The companies last shown in the filter sheet by loadCompanies; a tap on a company row
     * indexes into it by adapter position.
     */
    var companies:JSONArray? = JSONArray()
    fun loadflights(rv: RecyclerView){
        // The request is built from the shared json filter at the moment of the call, so later
        // edits do not affect a request that is already in flight.
        val request: Request =  okHttp3.callApi(Constants.URL_TODAY_FLIGHT, json,requireContext())
        val client: OkHttpClient? = okHttp3.clientHttp()
        dialog?.setMessage("please wait ... \n flights is loading ...")
        dialog?.setCancelable(false)
        // The dialog cannot be cancelled. It is dismissed when the request fails and in the
        // success and failure branches of onResponse.
        dialog?.show()

        // The current rows are cleared right away, so the list appears empty while the request
        // runs.
        rv.removeAllViewsInLayout()
        adapter?.notifyDataSetChanged()

        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                activity?.runOnUiThread{
                    dialog?.dismiss()
                    if (view == null) return@runOnUiThread
                    requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    Toast.makeText(context, "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(
                call: Call,
                response: Response
            ) {
                // The body is read and parsed on OkHttp's background thread. A non-JSON body, or
                // one without "success", takes the failure branch.
                val result: String = response.body!!.string()
                 val jsoOb = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                 val status= jsoOb.optString("success")
                // Views may only be touched on the main thread. If the fragment is detached,
                // activity is null and the block is skipped; if only its view is gone, the
                // dialog is dismissed and nothing else is shown.
                activity?.runOnUiThread{
                    if (view == null) { dialog?.dismiss(); return@runOnUiThread }
                    // The "success" value is compared as a string, so only the text "true" counts
                    // as success.
                    if (status == "true"){
                        flights = jsoOb.getJSONArray("flights")
                        adapter = activity?.let { Adapter(it, jsoOb.getJSONArray("flights")) }
                         rv.setAdapter(adapter)
                        // The count comes from the array length; for example, 3 flights show "3
                        // Result".
                        requireView().findViewById<TextView>(R.id.countsearch).text = jsoOb.getJSONArray("flights").length().toString() + " Result"
                        requireView().findViewById<RelativeLayout>(R.id.no_data_found).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        requireView().findViewById<NestedScrollView>(R.id.main).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.data_holder).visibility = View.VISIBLE


                        dialog?.dismiss()


                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.no_data_found).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        requireView().findViewById<NestedScrollView>(R.id.main).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.data_holder).visibility = View.GONE


                        dialog?.dismiss()

                        // Without a "message" key, as for an error page, a plain message is shown.
                        Toast.makeText(context, jsoOb.optString("message", "Try again latter!!!"), Toast.LENGTH_LONG).show()

                    }

                }
            }
        })
    }



    fun loadCompanies(rv: RecyclerView, view: View){

        view.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE
        val data= JSONObject()
        // Fixed body for the company request; it carries no filter values.
        data.put("token","s")
        val request: Request =  okHttp3.callApi(Constants.URL_LOAD_COMPANIES, data,requireContext())
        val client: OkHttpClient? = okHttp3.clientHttp()

        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                activity?.runOnUiThread{
                    Toast.makeText(context, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    view.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                }
            }

            override fun onResponse(
                call: Call,
                response: Response
            ) {
                val result: String = response.body!!.string()
                 val jsoOb = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                 val status= jsoOb.optString("success")
                activity?.runOnUiThread{
                    if (status == "true"){
                        companies = jsoOb.getJSONArray("data")
                        comadapter = activity?.let { ComaniesAddpter(it, jsoOb.getJSONArray("data")) }
                        rv.setAdapter(comadapter)

                        // These views are looked up in the sheet layout passed in, not in the
                        // fragment view.
                        view.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.data).visibility = View.VISIBLE

                    }else{

                        Toast.makeText(context, jsoOb.optString("message", "Try again latter!!!"), Toast.LENGTH_LONG).show()

                        view.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.data).visibility = View.VISIBLE


                    }

                }
            }
        })
    }

    fun horizontalDatePicker(){

        calendar.time = Date()
        // The month is read from today's date each time the picker is built.
        currentMonth = calendar[Calendar.MONTH]

        /**
         * Calendar view manager: chooses the item layout and binds the day name and number.
         */
        val myCalendarViewManager: CalendarViewManager =
            object : CalendarViewManager {

                /**
                 * Set the layout resource for a given date.
                 *
                 * @param date                          given date to check
                 * @param position                      position in calendar
                 * @param isSelected                    if date is selected
                 * @return                              id of layout resource
                 */
                override fun setCalendarViewResourceId(
                    position: Int,
                    date: Date,
                    isSelected: Boolean
                ): Int {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = date
                    // The selected date gets its own layout. The calendar object built above is
                    // not used in choosing it.
                    return if (isSelected)
                        R.layout.clenderview_selected
                    else R.layout.clenderview

                }

                /**
                 * Bind the data to the calendar view.
                 *
                 * @param holder                        CalendarViewHolder which holds the views for date
                 * @param date                          date for this view
                 * @param position                      position in calendar
                 * @param isSelected                    is this date selected
                 */
                override fun bindDataToCalendarView(
                    holder: SingleRowCalendarAdapter.CalendarViewHolder,
                    date: Date,
                    position: Int,
                    isSelected: Boolean
                ) {

                    holder.itemView.findViewById<TextView>(R.id.day)
                        .setText(DateUtils.getDay3LettersName(date))
                    holder.itemView.findViewById<TextView>(R.id.day_date)
                        .setText(DateUtils.getDayNumber(date))



                }
            }

        /**
         * Selection manager: every date can be selected.
         */
        val mySelectionManager: CalendarSelectionManager = object : CalendarSelectionManager {

            /**
             * Checks if a new date can be selected.
             *
             * @param position                      position of date
             * @param date                          potentially selected date
             * @return                              true if date can be selected, false otherwise
             */
            override fun canBeItemSelected(position: Int, date: Date): Boolean {

                // No date is blocked; past dates are not offered because the range starts today.
                return true
            }
        }

        /**
         * Reloads the flights for a newly selected date.
         */
        val changesObserver: CalendarChangesObserver = object : CalendarChangesObserver {

            override fun whenSelectionChanged(
                isSelected: Boolean,
                position: Int,
                date: Date
            ) {

                // Deselection events are ignored, so only a newly chosen date starts a request.
                if (isSelected){
                    Log.d("date_selected",date.toString())
                    // Date.toString() uses the device's default time zone and locale format, so
                    // the server receives that text, not an ISO date.
                    json.put("date",date.toString())
                    loadflights( requireView().findViewById<RecyclerView>(R.id.flight_list))
                    super.whenSelectionChanged(isSelected, position, date)
                }
            }

        }

        /**
         * Build the calendar view
         */
        val singleRowCalendar =
            requireView().findViewById<SingleRowCalendar>(R.id.main_single_row_calendar)
        // All three collaborators must be set before init(), which builds the row from them.
        singleRowCalendar.setCalendarViewManager(myCalendarViewManager)
        singleRowCalendar.setCalendarChangesObserver(changesObserver)
        singleRowCalendar.setCalendarSelectionManager(mySelectionManager)

        // The range covers today plus the next 30 days, because the current date is included
        // below.
        singleRowCalendar.setFutureDaysCount(30)

        singleRowCalendar.setIncludeCurrentDate(true)
        singleRowCalendar.init()
    }
}
