/*
 * Fetches the service catalogue and the user's history for their departure city and shows them in
 * two lists. loadServices posts the city to the service-list endpoint through OkHttp
 * asynchronously and parses the JSON reply. On the UI thread it binds the "data" array to Adapter
 * and the "history" array to AdapterSubservice. A click in either list opens DataTypeList with the
 * tapped item's JSON. A failed status shows the server message, and error code 399 also logs the
 * user out and returns to StartingActivity.
 */
package com.jallenor.passenger.visa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.R
import com.jallenor.passenger.StartingActivity
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.flightPref
import com.jallenor.passenger.mobiledata.DataTypeList

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class VisaActivity : AppCompatActivity() {
    var Flightsession: flightPref? = null
    /**
     * Holds the array most recently read from a reply, first "data" and then "history". Each
     * adapter keeps its own reference, so reassigning this field does not change a list that is
     * already bound.
     */
    var Jarray: JSONArray = JSONArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.visa_activity_home)
    }

    /**
     * rv receives the service list and history_list receives the history. The method returns at
     * once, and both adapters are set later from the network callback.
     */
    fun loadServices(rv: RecyclerView, history_list: RecyclerView) {
        val requestJson = JSONObject()

        // The request body carries only one key, "city", taken from the stored session.
        requestJson.put(
            "city",
            Session.DepartureCity(applicationContext))

        val request = okHttp3.callApi(
            Constants.URL_LOAD_SERVICE_LIST,
            requestJson,
            applicationContext
        )

        // If clientHttp() returns null, the safe calls skip the request, and no callback or UI
        // change follows.
        okHttp3.clientHttp()?.newCall(request)?.enqueue(object : Callback {
            // Failures are only logged, so the lists keep whatever they showed before.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // Non-2xx replies fall through with no log or message.
                if (response.isSuccessful) {
                    // The body is read and parsed on OkHttp's background thread, before any switch
                    // to the main thread.
                    val responseData = response.body!!.string()
                    val jso = JSONObject(responseData)
                    Log.e("check_result", "Try again latter!!!" + jso)
                    // "success" is read with getString, so a JSON boolean true also compares equal
                    // to "true".
                    val status = jso.getString("success")
                    // Adapters and Toasts touch views, so this work has to run on the main thread.
                    this@VisaActivity.runOnUiThread {
                        if (status == "true") {
                            Jarray = jso.getJSONArray("data")
                            // An empty "data" array leaves rv with whatever adapter it already
                            // had.
                            if (Jarray.length() > 0) {

                                rv.adapter =
                                    Adapter(
                                        applicationContext,
                                        Jarray,
                                        Adapter.OnClickListener { item, view ->
                                            val intent = Intent(
                                                applicationContext,
                                                DataTypeList::class.java
                                            )
                                            intent.putExtra("from", "home")
                                            // The item is passed as its JSON text, so DataTypeList
                                            // has to parse it back into an object.
                                            intent.putExtra("json", item.toString())
                                            startActivity(intent)
                                        })
                            }

                            // Reusing Jarray here is harmless to the first list, because Adapter
                            // already holds the "data" array.
                            Jarray = jso.getJSONArray("history")
                            if (Jarray.length() > 0) {

                                history_list.adapter =
                                    AdapterSubservice(
                                        applicationContext,
                                        Jarray,
                                        AdapterSubservice.OnClickListener { item, view ->
                                            val intent = Intent(
                                                applicationContext,
                                                DataTypeList::class.java
                                            )
                                            intent.putExtra("from", "home")
                                            intent.putExtra("json", item.toString())
                                            startActivity(intent)
                                        })
                            }
                        } else {
                            if (jso.has("erro_code")) {
                                val code = jso.getString("erro_code")

                                // Code "399" marks an expired session. The user is logged out,
                                // StartingActivity is started, and this screen is finished so Back
                                // does not return to it.
                                if (code == "399") {
                                    Toast.makeText(
                                        applicationContext,
                                        "Session expired",
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                    Session.logout(applicationContext)
                                    startActivity(
                                        Intent(
                                            applicationContext,
                                            StartingActivity::class.java
                                        )
                                    )
                                    finish()
                                }
                            }
                            // This Toast runs for every unsuccessful status, including 399, so an
                            // expired session shows two messages.
                            Toast.makeText(
                                applicationContext,
                                jso.getString("message"),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }
        })

    }


    /**
     * Shows one cell per JSONObject in items, each holding only the icon loaded from the item's
     * "icon" URL.
     */
    class Adapter(
        val context: Context,
        val items: JSONArray,
        val onClickListener: OnClickListener
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        // Inflates the cell layout from xml when needed
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.data_service_list, parent, false)
            )

        // Binds each item in the JSONArray to a view
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // JSONArray's get operator returns Any, and the cast throws if an entry is not an
            // object.
            val json = items[position] as JSONObject
            holder.mainImage?.let { Glide.with(context).load(json.getString("icon")).into(it) };

            // Only the image is clickable, so a tap elsewhere in the cell does nothing.
            holder.mainImage?.setOnClickListener {
                onClickListener.onClick(json, it)
            }

        }

        // Gets the number of items in the list
        override fun getItemCount(): Int {
            return items.length()
        }

        // Holds the views for adding it to image and text
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mainImage: ImageView? = null

            init {
                mainImage = view.findViewById(R.id.mainImage)
            }

        }

        /**
         * Wraps a lambda typed (Any, Any). onClick fixes the arguments to the tapped JSONObject
         * and its View.
         */
        class OnClickListener(val clickListener: (Any, Any) -> Unit) {
            fun onClick(item: JSONObject, view: View) = clickListener(item, view)
        }
    }

    /**
     * Shows one history row per JSONObject, with icon, name, price, category and type, and
     * creation time. A tap anywhere on the row reports the item.
     */
    class AdapterSubservice(
        val context: Context,
        val items: JSONArray,
        val onClickListener: OnClickListener
    ) :
        RecyclerView.Adapter<AdapterSubservice.ViewHolder>() {

        // Inflates the cell layout from xml when needed
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.data_history_list, parent, false)
            )

        // Binds each item in the JSONArray to a view
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val json = items[position] as JSONObject
            holder.image_history?.let { Glide.with(context).load(json.getString("icon")).into(it) };
            holder.type_name?.text = json.getString("name")
            // The amount string is parsed to Double and printed with Kotlin's toString. For
            // example "12" becomes "$12.0" and "9.5" becomes "$9.5". A non-numeric amount throws
            // NumberFormatException.
            holder.price?.text = '$'+json.getString("amount").toDouble().toString()
            holder.detail?.text =
                json.getString("category") + " " + json.getString("type")
            // The pattern expects milliseconds and an ISO zone such as Z or +03.
            // SimpleDateFormat.parse throws ParseException on text that does not match rather than
            // returning null.
            var date: Date? =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX").parse(json.getString("created_at"))
            var format2: String? = null
            if (date != null) {
                // This formatter uses the device's default locale and time zone, so the shown time
                // is converted from the server's offset into local time.
                format2 =
                    SimpleDateFormat("MMM dd, yyyy HH:mm").format(date)
            }
            holder.d_date?.text = format2
            // Unlike Adapter, the click target is the whole row layout, and the listener receives
            // that layout as the view.
            holder.main?.setOnClickListener {
                onClickListener.onClick(json, it)
            }

        }

        // Gets the number of items in the list
        override fun getItemCount(): Int {
            return items.length()
        }

        // Holds the views for adding it to image and text
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var main: RelativeLayout? = null
            var image_history: ImageView? = null
            var type_name: TextView? = null
            var price: TextView? = null
            var d_date: TextView? = null
            var detail: TextView? = null

            init {
                image_history = view.findViewById(com.app.najashiuser.R.id.image_history)
                type_name = view.findViewById(com.app.najashiuser.R.id.d_type)
                price = view.findViewById(com.app.najashiuser.R.id.d_price)
                d_date = view.findViewById(com.app.najashiuser.R.id.d_date)
                detail = view.findViewById(R.id.company_detail)
                main = view.findViewById(R.id.main)

            }

        }

        /**
         * Same wrapper as Adapter.OnClickListener, so both lists can share the same kind of click
         * handling.
         */
        class OnClickListener(val clickListener: (Any, Any) -> Unit) {
            fun onClick(item: JSONObject, view: View) = clickListener(item, view)
        }
    }


}
