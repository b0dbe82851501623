/*
 * Shows one flight's details and lets the user pick a travel class before passenger entry.
 * onCreate reads the flight as a JSON string from the launching intent and fills the header views.
 * When the flight has a departure time, it also hands that same JSON to loadClassess. The
 * class-lookup reply arrives on an OkHttp background thread and is posted to the UI thread. There
 * the nested Adapter lists each class in a two-row horizontal grid. Both the save button and a
 * tapped class start PassengerDetail with a flight JSON and a passenger JSON, built from the
 * intent's passenger_data extra and the flight fields.
 */
package com.jallenor.passenger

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

import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.databinding.ActivityClassSelectorBinding
import com.jallenor.passenger.fragments.PassengerDetail
import com.jallenor.passenger.utils.Session

import java.io.IOException
import java.text.SimpleDateFormat

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class classSelector : BaseActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityClassSelectorBinding

    /**
     * Replaced with the launching intent's extras in onCreate, then read again inside both click
     * handlers to rebuild passenger_data.
     */
    var bundle= Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityClassSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The screen needs extras holding a flight_data string; a missing bundle or key throws
        // here before anything is shown.
        bundle = intent.extras!!
        var flight_data = JSONObject(bundle.getString("flight_data")!!)

        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE

        setStatusBarColor(R.color.colorWhite)


        // Two spans in a horizontal grid give two rows that scroll sideways, so classes fill the
        // grid column by column.
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        binding.classlist.layoutManager = layoutManager
        binding.classlist.setHasFixedSize(true)

        // Only a flight carrying departure_time gets its header filled and its classes requested;
        // otherwise the list stays empty.
        if (flight_data.has("departure_time")){

            binding.airlineImg?.let { Glide.with(applicationContext).load(flight_data.getString("comp_logo")).into(it) }
            binding.dTime?.text = flight_data.getString("departure_time")
            binding.dCity?.text = flight_data.getString("from_city")
            binding.name?.text = flight_data.getString("comp_name")

            // The input pattern expects a full timestamp with milliseconds, and the output keeps
            // only the short month name and day; a departure_date in any other shape makes parse
            // throw a ParseException.
            val inputDate = "yyyy-MM-dd'T'HH:mm:ss.SSS"
            val outputDate = "MMM dd"

            val inputFormat = SimpleDateFormat(inputDate)
            val outputFormat = SimpleDateFormat(outputDate)

            val date = flight_data.getString("departure_date")
            val parsedDate = inputFormat.parse(date)
            val formatedDate = outputFormat.format(parsedDate!!)

            binding.dDate?.text = formatedDate

            binding.aTime?.text = flight_data.getString("arrival_time")
            binding.aCity?.text = flight_data.getString("to_city")
            binding.name?.text = flight_data.getString("comp_name")

            if (flight_data.has("from_code") && flight_data.has("to_code")){
                binding.dShort?.text = flight_data.getString("from_code")
                binding.aShort?.text = flight_data.getString("to_code")
            }
            // Currency and fare are joined with nothing between them, so "USD" and "120" show as
            // "USD120".
            binding.price?.text = flight_data.getString("currency")+""+flight_data.getString("fare")
            binding.airline?.text = flight_data.getString("aircraft")

            loadClassess(flight_data)
        }


        findViewById<TextView>(R.id.app_name).text = "Flight Detail"
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
        // The save button forwards the flight unchanged and copies v_class from the incoming
        // passenger data, while a class tap replaces both the fare and v_class.
        binding.savebooking.setOnClickListener {
            var i = Intent(applicationContext, PassengerDetail::class.java)
            i.putExtra("flight_data", flight_data.toString())

            var passenger_data = JSONObject()
            // Each field reparses the passenger_data extra, and getString throws a JSONException
            // when a key is absent.
            passenger_data.put("adult", JSONObject(bundle.getString("passenger_data")).getString("adult"))
            passenger_data.put("child", JSONObject(bundle.getString("passenger_data")).getString("child"))
            passenger_data.put("infant", JSONObject(bundle.getString("passenger_data")).getString("infant"))
            passenger_data.put("date", flight_data.getString("departure_date"))
            passenger_data.put("from_city", flight_data.getString("from_city"))
            passenger_data.put("to_city", flight_data.getString("to_city"))
            passenger_data.put("trip_type", JSONObject(bundle.getString("passenger_data")).getString("trip_type"))
            passenger_data.put("v_class", JSONObject(bundle.getString("passenger_data")).getString("v_class"))

            i.putExtra("passenger_data", passenger_data.toString())
            startActivity(i)
        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadClassess(json_data: JSONObject){
        // The class lookup gets the flight JSON received in onCreate, passed with the URL constant
        // and the context to the okHttp3 helper.
        val request: Request? = okHttp3.callApi(Constants.URL_FIND_CLASSES, json_data, applicationContext)

        val client = okHttp3.clientHttp()
        var call: Call? = null
        // If either the request or the client is null, call stays null, so nothing is sent, no
        // callback runs and the list stays empty without a message.
        if(request != null && client != null){
            call = client.newCall(request)
        }
        call?.enqueue(object : Callback {
            // A network failure is only logged; the user sees nothing and the list stays empty.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!"+e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The body is read here, still on the background thread; string() consumes it,
                    // so it can be read only once.
                    val `object` = JSONObject(response.body!!.string())
                    val success = `object`.getString("success")

                    // Views may only be changed on the main thread, so all handling of the parsed
                    // reply is posted there.
                    runOnUiThread{

                        // getString turns a JSON boolean into text, so both true and "true" pass
                        // this check.
                        if (success.equals("true")) {

                            val classes = `object`.getJSONArray("data")

                            // The selected class continues with the flight data passed in, with
                            // its fare, and as the passengers' v_class
                            val classAdapter = Adapter(applicationContext, classes, Adapter.OnClickListener { json, view ->
                                val i = Intent(applicationContext, PassengerDetail::class.java)
                                    // The flight is copied through its string form so that adding
                                    // the chosen fare leaves json_data unchanged for later taps.
                                    // For example, a flight fare "120" and a tapped class fare
                                    // "180" send PassengerDetail a fare of "180".
                                    i.putExtra("flight_data", JSONObject(json_data.toString()).put("fare", json.getString("fare")).toString())
                                var passenger_data = JSONObject()
                                passenger_data.put("adult", JSONObject(bundle.getString("passenger_data")).getString("adult"))
                                passenger_data.put("child", JSONObject(bundle.getString("passenger_data")).getString("child"))
                                passenger_data.put("infant", JSONObject(bundle.getString("passenger_data")).getString("infant"))
                                passenger_data.put("date", json_data.getString("departure_date"))
                                passenger_data.put("from_city", json_data.getString("from_city"))
                                passenger_data.put("to_city", json_data.getString("to_city"))
                                passenger_data.put("trip_type", JSONObject(bundle.getString("passenger_data")).getString("trip_type"))
                                passenger_data.put("v_class", json.getString("name"))
                                i.putExtra("passenger_data", passenger_data.toString())
                                startActivity(i)
                            })
                            binding.classlist.adapter = classAdapter
                        } else if (`object`.has("erro_code") && `object`.getString("erro_code")
                                .equals("399")
                        ) {
                            // Only the error code "399" is handled, as an expired session: the
                            // user is logged out, sent to StartingActivity and this screen is
                            // finished. Any other unsuccessful body changes nothing.
                            Toast.makeText(
                                applicationContext,
                                "Session expired",
                                Toast.LENGTH_LONG
                            ).show()
                            Session.logout(applicationContext)
                            startActivity(Intent(applicationContext, StartingActivity::class.java))
                            finish()
                        }
                    }

                }else{
                    // A non-2xx HTTP status shows a fixed toast, on the UI thread because Toast
                    // needs it.
                    runOnUiThread {
                        Toast.makeText(applicationContext, "Data lama helin", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_class_selector)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Each position is an index into the classes array, and the item count follows
     * classes.length().
     */
    class Adapter (val context: Context, val classes: JSONArray, val onClickListener : OnClickListener): RecyclerView.Adapter<Adapter.ViewHolder>() {
        class ViewHolder(view: View): RecyclerView.ViewHolder(view){
            var class_name = view.findViewById<TextView>(R.id.class_name)
            var cabin_bag = view.findViewById<TextView>(R.id.cabin_kg)
            var cancelation_text = view.findViewById<TextView>(R.id.cancelation_type)
            var class_price = view.findViewById<TextView>(R.id.class_price)
            var selector_body  = view.findViewById<LinearLayout>(R.id.selector_body)

        }
        /**
         * Wraps a Kotlin lambda so the adapter can report the tapped class's JSON and the view
         * that was clicked.
         */
        class OnClickListener(val clickListener: (JSONObject, Any) -> Unit) {
            fun onClick(json : JSONObject, view: View) {
                clickListener(json, view)
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.class_list, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Every element must be a JSONObject; any other element type throws a
            // ClassCastException while binding.
            val item = classes.get(position) as JSONObject

            holder.class_name?.text = item.getString("name")
            holder.cabin_bag?.text = item.getString("size")
            holder.cancelation_text?.text = item.getString("cancelation_text")
            holder.class_price?.text = item.getString("currency")+item.getString("fare")
            // Only selector_body is clickable. Rebinding a recycled holder replaces its listener,
            // so a tap always reports the item currently shown in that card.
            holder.selector_body?.setOnClickListener { view ->
                onClickListener.onClick(item, view)
            }
        }

        override fun getItemCount(): Int {
            return classes.length()
        }
    }
}
