/*
 * Shows the signed-in user's ticket history for one status, taken from the fragment's "title"
 * argument, and lets the user open a detail popup for any ticket. onViewCreated builds the list
 * and the shared progress dialog, then loatticketHistoy posts the request and, on the UI thread,
 * stores the returned array in tickets and puts a new Adapter on the list. A row tap reads the
 * ticket_id at that position from tickets and passes it to showDialog, which sends a second
 * request and fills a Dialog with rows. Both requests write into the one json field, so keys from
 * earlier calls stay in it. Adapter binds one row per array entry and opens a web page from each
 * row's button.
 */
package com.jallenor.passenger.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallenor.passenger.R
import com.jallenor.passenger.RecyclerItemClickListener
import com.jallenor.passenger.StartingActivity
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils

import java.io.IOException
import java.text.SimpleDateFormat

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

/**
 * The layout has three areas: the list inside main, no_data_found and the cp_bg_view cover; each
 * response shows exactly one of the first two and hides the cover.
 */
class Bookingfragment : androidx.fragment.app.Fragment() {
    /**
     * Request body reused by both requests: put replaces a key of the same name, but other keys
     * remain, so a detail request still carries the "status" from the last history load.
     */
    var json = JSONObject()
    /**
     * Replaced by a new Adapter after every successful history response; it is null until the
     * first one.
     */
    var adapter: RecyclerView.Adapter<Adapter.ViewHolder>? = null
    /**
     * Same array the current adapter was built from, so a row position maps straight to its ticket
     * object.
     */
    var tickets: JSONArray? = JSONArray()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.booking_fragment, container, false)

    }

    /**
     * Created in onViewCreated before the history load; every UI-thread path of that load's
     * callbacks dismisses it.
     */
    private var dialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val rv = view.findViewById<RecyclerView>(R.id.tickethistory)
        rv.layoutManager = LinearLayoutManager(view.context)
        rv.setHasFixedSize(true)
        // Must exist before loatticketHistoy runs below, because that method shows it right away.
        dialog = ProgressDialog(requireActivity())
        rv.addOnItemTouchListener(
            RecyclerItemClickListener(
                view.context,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {

                        // tickets is replaced only after a successful history load, so the row
                        // position taken here indexes the same array the adapter was built from.
                        val jsonObject = tickets!!.get(position) as JSONObject
                        // getString throws JSONException if the row object has no ticket_id.
                        val ticket_id = jsonObject.getString("ticket_id")
                        showDialog(ticket_id)

                    }
                })

        )


        // The argument value is sent as the "status" field; if the key is absent, title is null
        // and toString() turns it into the text "null".
        if (arguments != null) {
            val title = arguments?.getString("title")
            loatticketHistoy(rv, title.toString())
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    /**
     * Sends user_id and status, shows the blocking dialog, clears the list, and hands the reply to
     * the UI thread, where it either fills the list or shows no_data_found with a message.
     */
    private fun loatticketHistoy(rv: RecyclerView, type: String) {


        if (!Session.checkLogin(requireContext())) {
            startActivity(Intent(requireContext(), StartingActivity::class.java))
        }
        val user = Session.user(requireContext())
        // user_id comes from the JSON user that Session keeps; getString throws if that key is
        // missing.
        json.put("user_id", user.getString("user_id"))
        json.put("status", type)
        val url: String = Constants.URL_LOAD_TICKET_HISTORY

        // The request is built by okHttp3.callApi from url and the json body as it stands now, so
        // both fields must be put before this call.
        val request = okHttp3.callApi(url, json, requireContext())
        val client = okHttp3.clientHttp()
        dialog?.setMessage("please wait ... \n flights is loading ...")
        dialog?.setCancelable(false)
        dialog?.show()
        // Removes the current row views while the new data loads; the old adapter still holds its
        // previous array until it is replaced.
        rv.removeAllViewsInLayout()

        adapter?.notifyDataSetChanged()
        // enqueue returns at once; the callbacks run later on an OkHttp background thread, which
        // is why each one posts its view work to the UI thread.
        client?.newCall(request)?.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {

                Log.e("Main", "Try again latter!!!" + e.message)
                activity?.runOnUiThread {
                    dialog?.dismiss()
                    // Only the dialog is dismissed when the view is gone, since the lookups below
                    // need a live view.
                    if (view == null) return@runOnUiThread
                    requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                        View.GONE
                    Toast.makeText(requireContext(), "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {

                val res: String = response.body!!.string()

                // An error page or any body that is not JSON takes the failure branch below.
                val json = try { JSONObject(res) } catch (e: JSONException) { JSONObject() }

                val success: String = json.optString("success")

                // OkHttp calls onResponse on a background thread, so all view and dialog work is
                // posted to the UI thread. If the fragment is no longer attached, activity is null
                // and nothing in the block runs; if only its view is gone (a page the pager let
                // go), the dialog is dismissed and nothing else is shown.
                activity?.runOnUiThread {
                    if (view == null) { dialog?.dismiss(); return@runOnUiThread }


                    // The server sends success as a value read as text, so it is compared
                    // with the text "true" and not as a boolean.
                    if (success == "true") {
                        // getJSONArray throws if data is missing or not an array, so a success
                        // reply must carry an array under that key.
                        tickets = json.getJSONArray("data")
                        // A new adapter is built for each successful response instead of updating
                        // the old one, and it is given the same data array that was just stored in
                        // tickets.
                        adapter = activity?.let { Adapter(it, json.getJSONArray("data")) }
                        // Setting a new adapter makes the list rebind all rows from the new array.
                        rv.adapter = adapter

                        requireView().findViewById<RelativeLayout>(
                            R.id.no_data_found
                        ).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                            View.GONE

                        requireView().findViewById<LinearLayout>(R.id.main).visibility =
                            View.VISIBLE

                        dialog?.dismiss()


                    } else {
                        // Failure layout: no_data_found shown, list hidden; the toast falls back
                        // to the fixed text only when the reply has no message key.
                        requireView().findViewById<RelativeLayout>(
                            R.id.no_data_found
                        ).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.main).visibility =
                            View.GONE
                        dialog?.dismiss()
                        Toast.makeText(
                            requireContext(), json.optString("message", "Try again latter!!!"), Toast.LENGTH_LONG
                        ).show()


                    }
                }
            }
        })
    }

    /**
     * Loads one ticket's details and builds a popup with a route header, a company row, a times
     * row and one row per passenger.
     */
    private fun showDialog(ticket_id: String) {
        val utils = Utils()
        // This progress dialog is dismissed once the detail dialog has been filled in on a
        // successful response, or with a message when the request fails or is refused.
        val progress = utils.setProgressDialog(requireContext(), "please wait ... \n")

        progress.setCancelable(false)
        progress.show()


        if (!Session.checkLogin(requireContext())) {
            startActivity(Intent(requireContext(), StartingActivity::class.java))
        }
        val user = Session.user(requireContext())
        json.put("user_id", user.getString("user_id"))
        // Put after user_id into the shared body, so the detail request also carries whatever
        // status the history load wrote.
        json.put("ticket_id", ticket_id)
        val url: String = Constants.URL_BOOKING_DETAIL

        val request = okHttp3.callApi(url, json, requireContext())
        val client = okHttp3.clientHttp()




        // No view check happens in these callbacks; activity being non-null is the only guard
        // before requireContext and requireActivity run.
        client?.newCall(request)?.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {

                Log.e("Main", "Try again latter!!!" + e.message)
                activity?.runOnUiThread {
                    progress.dismiss()
                    Toast.makeText(requireContext(), "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {

                val res: String = response.body!!.string()


                val json = try { JSONObject(res) } catch (e: JSONException) { JSONObject() }
                val success: String = json.optString("success")
                activity?.runOnUiThread {


                    if (success == "true") {


                        val data = json.getJSONObject("data")

                        // A fresh Dialog is built per tap, so rows added to its placeholder never
                        // pile up across taps.
                        val dialog = Dialog(requireActivity())
                        dialog.setContentView(R.layout.ticket_pop_detail)
                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        val layout: LinearLayout =
                            dialog.findViewById(R.id.placeholder)

                        val airport_shortcode: TextView =
                            dialog.findViewById(R.id.airport_shortcode)


                        val airport_shortcode2: TextView =
                            dialog.findViewById(R.id.airport_shortcode2)


                        val from_city: TextView =
                            dialog.findViewById(R.id.from_city)
                        val to_city: TextView =
                            dialog.findViewById(R.id.to_city)



                        // Header fields: the two city names go into the shortcode views and the
                        // airport names into the city views.
                        airport_shortcode.text = data.getString("from_city_name")
                        airport_shortcode2.text = data.getString("to_city_name")
                        from_city.text = data.getString("from_airport_name")
                        to_city.text = data.getString("to_airport_name")




                        // Inflated with a null parent, so the root's layout_ attributes are not
                        // applied; addView below gives it the parent LinearLayout's default
                        // params.
                        val info_layout =
                            LayoutInflater.from(requireContext()).inflate(
                                R.layout.ticketcheckout,
                                null

                            )

                        var header1: TextView =
                            info_layout.findViewById(R.id.header1)
                        var subtitle1: TextView =
                            info_layout.findViewById(R.id.subtitle1)
                        var header2: TextView =
                            info_layout.findViewById(R.id.header2)
                        var subtitle2: TextView =
                            info_layout.findViewById(R.id.subtitle2)

                        header1.text = data.getString("comp_name")
                        subtitle1.text = "flight company"
                        header2.text = data.getString("aircraft_name")
                        subtitle2.text = "Airplane"

                        // Rows appear in the order they are added: company and aircraft first,
                        // then times, then passengers.
                        layout.addView(info_layout)
                        val date_layout =
                            LayoutInflater.from(requireContext()).inflate(
                                R.layout.ticketcheckout,
                                null

                            )

                        var date_header1: TextView =
                            date_layout.findViewById(R.id.header1)
                        var date_subtitle1: TextView =
                            date_layout.findViewById(R.id.subtitle1)
                        var date_header2: TextView =
                            date_layout.findViewById(R.id.header2)
                        var date_subtitle2: TextView =
                            date_layout.findViewById(R.id.subtitle2)

                        // departure_date and arrival_date must match this form, with milliseconds
                        // and a zone suffix such as Z or +03; parse throws ParseException
                        // otherwise.
                        val isoFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX"
                            )

                        // HH is the 24-hour clock, so 14:05:00 is shown as 14:05:00.
                        val sdf = SimpleDateFormat("HH:mm:ss")
                        // The formatters below have no time zone set, so the parsed instant is
                        // shown in the device's default zone.
                        val date = isoFormat.parse(data.getString("departure_date"))
                        date_header1.text = sdf.format(date)

                        // Short month name in the default locale, two-digit day and four-digit
                        // year.
                        val sdf3 = SimpleDateFormat("MMM dd, yyyy")
                        val date3 = isoFormat.parse(data.getString("departure_date"))
                        date_subtitle1.text = sdf3.format(date3)

                        val sdf2 =
                            SimpleDateFormat("HH:mm:ss")
                        val date2 = isoFormat.parse(data.getString("arrival_date"))
                        date_header2.text = sdf2.format(date2)

                        // The second subtitle carries the flight number instead of an arrival
                        // date; only the arrival time is shown.
                        date_subtitle2.text =
                            "Flight No." + data.getString("flight_number")

                        layout.addView(date_layout)


                        val passengers = data.getJSONArray("ticket_detail")
                        // For an empty ticket_detail the range is 0..-1, which is empty, so no
                        // passenger rows are added.
                        for (i in 0..passengers.length() - 1) {

                            val passenger = passengers.getJSONObject(i)
                            val info_layout =
                                LayoutInflater.from(requireContext()).inflate(
                                    R.layout.ticketcheckout,
                                    null
                                )

                            var header1: TextView =
                                info_layout.findViewById(R.id.header1)
                            var subtitle1: TextView =
                                info_layout.findViewById(R.id.subtitle1)
                            var header2: TextView =
                                info_layout.findViewById(R.id.header2)
                            var subtitle2: TextView =
                                info_layout.findViewById(R.id.subtitle2)

                            header1.text = passenger.getString("fullname")
                            // i starts at 0, so the first passenger is labelled "Passenger 0 "
                            // followed by its type.
                            subtitle1.text =
                                "Passenger $i" + " " + passenger.getString("type")
                            header2.text = passenger.getString("seat")
                            subtitle2.text = passenger.getString("seat_class")

                            layout.addView(info_layout)

                        }

                        // The progress dialog is closed before the detail dialog appears, so the
                        // two are never on screen together.
                        progress.dismiss()


                        dialog.show()


                    } else {
                        progress.dismiss()
                        Toast.makeText(
                            requireContext(), json.optString("message", "Try again latter!!!"), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }


    /**
     * Binds a fixed JSONArray; a new data set means a new Adapter, as loatticketHistoy does.
     */
    class Adapter(val context: Context, val tickets: JSONArray) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.book_history_record, parent, false)


            return ViewHolder(view)

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // Each entry must be a JSONObject, or the cast throws ClassCastException.
            val json = tickets.get(position) as JSONObject

            holder.from_city?.text = json.getString("from_city")
            holder.to_city?.text = json.getString("to_city")
            holder.airline?.text = json.getString("comp_name")
            // fare is shown as text with a suffix, so "120" becomes "120 USD".
            holder.price?.text = json.getString("fare") + " USD"

            // setOnClickListener replaces any earlier listener, so a recycled holder always opens
            // the row it is bound to now.
            holder.tiketinfo!!.setOnClickListener {
                // The page address is Constants.URL followed by "booker_home/" and the ticket's
                // _id, so an _id of "abc" opens Constants.URL + "booker_home/abc".
                var i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Constants.URL + "booker_home/" + json.getString("_id"))
                )
                // context is the activity passed in at creation, so starting the viewer needs no
                // new-task flag.
                context.startActivity(i)

            }


        }

        /**
         * Equals the array length, which matches the positions used by onBindViewHolder and the
         * row tap handler.
         */
        override fun getItemCount(): Int {
            return tickets.length()
        }


        /**
         * Looks up each row's views once when the holder is created, so binding only sets text and
         * listeners.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var from_city: TextView? = null
            var to_city: TextView? = null
            var tiketinfo: AppCompatButton? = null
            var flightinfo: AppCompatButton? = null


            init {
                from_city = view.findViewById(com.app.najashiuser.R.id.from_city)
                to_city = view.findViewById(com.app.najashiuser.R.id.to_city)
                tiketinfo = view.findViewById(R.id.ticketinfo)
                flightinfo = view.findViewById(R.id.flightinfo)
            }

            /**
             * Property initializers and init blocks run top to bottom, so these two fields are set
             * to null here and then filled by the init below.
             */
            var airline: TextView? = null
            var price: TextView? = null

            init {
                airline = view.findViewById(com.app.najashiuser.R.id.airline)
                price = view.findViewById(com.app.najashiuser.R.id.price)


            }


        }


    }


}
