/*
 * Home screen that, once created, sends the departure city to the service-list endpoint and fills
 * two lists from the reply: a two-column grid of services from "data" and a vertical history list
 * from "history". The OkHttp callback runs off the main thread. It parses the JSON body there,
 * then moves to the UI thread with runOnUiThread before it touches any view. Tapping a service
 * icon or a history row opens DataTypeList with "from" set to "home" and the tapped item's JSON
 * text as the "json" extra. When "success" is not "true", the server message is shown, and error
 * code "399" also logs the user out and returns to the starting screen.
 */
package com.jallenor.passenger.mobiledata

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.BaseActivity
import com.jallenor.passenger.R
import com.jallenor.passenger.StartingActivity
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.flightPref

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

class HomeActivity : BaseActivity() {
    var Flightsession: flightPref? = null
    /**
     * Holds whichever array was last handed to an adapter. loadServices assigns "data" first and
     * then "history", so after a successful load it points at the history array. Each adapter
     * keeps the reference it was built with.
     */
    var Jarray = JSONArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        Flightsession = flightPref(applicationContext)
        val rv = findViewById<RecyclerView>(R.id.service_list)
        val history_list = findViewById<RecyclerView>(R.id.history_list)
        rv.setHasFixedSize(true)
        // Two columns, scrolling vertically, for the service tiles.
        rv.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        setStatusBarColor(R.color.colorBackground)
        history_list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        history_list.layoutManager = layoutManager
        // Runs once per onCreate, so a recreated activity fetches the list again.
        loadServices(rv, history_list)
    }

    /**
     * Binds history rows from JSON objects that must carry the keys icon, name, amount, category,
     * type and created_at. A missing key makes getString throw during binding.
     */
    class AdapterSubservice(val context: Context, val items: JSONArray, val onClickListener: OnClickListener) : RecyclerView.Adapter<AdapterSubservice.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.data_history_list, viewGroup, false)
            return ViewHolder(v)
        }

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // JSONArray.get returns Any, so the cast fails for any entry that is not an object.
            val item = items[position] as JSONObject
            // Each view is checked because findViewById yields null when the inflated layout lacks
            // that id.
            if (holder.image_history != null) {
                Glide.with(context).load(item.getString("icon")).into(holder.image_history!!)
            }
            if (holder.type_name != null) {
                holder.type_name!!.text = item.getString("name")
            }
            if (holder.price != null) {
                val amount = item.getString("amount")
                val price = amount.toDouble()
                // The first "$" is a literal dollar sign; "$price" is the template for the value.
                holder.price!!.text = "$$price"
            }
            if (holder.detail != null) {
                holder.detail!!.text = item.getString("category") + " " + item.getString("type")
            }

            // Expects an ISO-style timestamp with milliseconds and a zone such as "Z". parse
            // throws ParseException on a mismatch instead of returning null, so the null branch
            // below is reached only if parse itself yields null.
            val inputformat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
            val date1: Date? = inputformat.parse(item.getString("created_at"))
            val date: String? = if (date1 != null) {
                // Re-formats the date as a month abbreviation, day and 24-hour time in the
                // device's default time zone and locale.
                SimpleDateFormat("MMM dd HH:mm")
                        .format(date1)
            } else {
                null
            }
            if (holder.d_date != null) {
                holder.d_date!!.text = date
            }
            if (holder.main != null) {
                // The whole row is the tap target and passes the bound JSON object together with
                // the clicked view.
                holder.main!!.setOnClickListener { v: View? -> onClickListener.onClick(item, v!!) }
            }
        }

        override fun getItemCount(): Int {
            return items.length()
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var image_history: ImageView?=itemView.findViewById<ImageView>(com.app.najashiuser.R.id.image_history)
            var type_name: TextView?=itemView.findViewById<TextView>(com.app.najashiuser.R.id.d_type)
            var price: TextView? = itemView.findViewById<TextView>(com.app.najashiuser.R.id.d_price)
            var d_date: TextView? = itemView.findViewById<TextView>(com.app.najashiuser.R.id.d_date)
            var detail: TextView? = itemView.findViewById<TextView>(R.id.company_detail)
            var main: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.main)

        }

        /**
         * Wraps a two-argument lambda typed (Any, Any). Callers therefore receive the item as Any
         * and rely on its toString, which yields the JSON text.
         */
        class OnClickListener(val clickListener: (Any, Any) -> Unit) {
            fun onClick(item: JSONObject, view: View) = clickListener(item,view)
        }
    }

    fun loadServices(rv: RecyclerView, history_list: RecyclerView) {
        val city = JSONObject()
        // The request payload is a single-key object, {"city": <departure city from Session>}.
        city.put("city", Session.DepartureCity(applicationContext))
        val body = okHttp3.callApi(Constants.URL_LOAD_SERVICE_LIST, city, applicationContext)
        val client = okHttp3.clientHttp()
        // Safe calls mean that if clientHttp returns null, no request is sent and both lists stay
        // empty.
        client?.newCall(body)?.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Non-2xx responses are dropped with no message to the user.
                if (response.isSuccessful) {
                    // The body can be read only once. JSONObject throws JSONException on non-JSON
                    // text, and that exception surfaces on OkHttp's callback thread.
                    val myResponse = response.body!!.string()
                    val json = JSONObject(myResponse)
                    Log.e("check_result", "Try again latter!!!$json")
                    // getString turns a boolean true into "true", so the string comparison below
                    // accepts either form.
                    val result = json.getString("success")
                    runOnUiThread {
                        if (result == "true") {
                            // getJSONArray throws if "data" is missing or is not an array.
                            val Jarray = json.getJSONArray("data")
                            this@HomeActivity.Jarray = Jarray
                            // With an empty array, no adapter is set and the grid shows nothing.
                            if (this@HomeActivity.Jarray.length() > 0) {
                                val adapter = Adapter(applicationContext, this@HomeActivity.Jarray, Adapter.OnClickListener({ item, view1 ->
                                    val i=Intent(applicationContext, DataTypeList::class.java)
                                    i.putExtra("from", "home")
                                    i.putExtra("json", item.toString())
                                    startActivity(i)
                                }))
                                rv.adapter = adapter
                            }
                            //-------- history
                            val history = json.getJSONArray("history")
                            // Overwrites the field with the history array. The grid adapter
                            // already holds its own reference to "data".
                            this@HomeActivity.Jarray = history
                            if (this@HomeActivity.Jarray.length() > 0) {
                                val adapter = AdapterSubservice(applicationContext, this@HomeActivity.Jarray, AdapterSubservice.OnClickListener({ item, view1 ->
                                    val i=Intent(applicationContext, DataTypeList::class.java)
                                    i.putExtra("from", "home")
                                    i.putExtra("json", item.toString())
                                    startActivity(i)
                                }))
                                history_list.adapter = adapter
                                // The history section is made visible only when at least one
                                // history entry exists.
                                findViewById<LinearLayout>(R.id.MyHisotry).visibility = View.VISIBLE
                            }
                        } else {
                            // For code "399", the screen shows a toast, clears the session, opens
                            // StartingActivity and finishes. Execution then still continues to the
                            // message toast below.
                            if(json.has("erro_code")) {
                                if (json.getString("erro_code") == "399") {
                                    Toast.makeText(applicationContext, "Session expired",
                                            Toast.LENGTH_LONG).show()
                                    Session.logout(applicationContext)
                                    startActivity(Intent(applicationContext, StartingActivity::class.java))
                                    finish()
                                }
                            }
                            // A response without "message" throws here.
                            Toast.makeText(applicationContext, json.getString("message"), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // A network failure is only logged. Nothing is retried and nothing is shown on
                // screen.
                Log.e("Main", "Try again latter!!!" + e.message)
            }
        })
    }

    /**
     * Binds service tiles from JSON objects, using "type" for the label and "icon" for the image
     * URL loaded by Glide.
     */
    class Adapter(val context: Context, val items: JSONArray, val onClickListener: OnClickListener) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.data_service_list, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position] as JSONObject
            if (holder.name != null) {
                // Style and colour are set on every bind because recycled views may carry state
                // from an earlier item.
                holder.name!!.setTypeface(holder.name!!.typeface, Typeface.NORMAL)
            }
            if (holder.name != null) {
                holder.name!!.setTextColor(context.resources.getColor(R.color.colorFullBlack))
            }
            if (holder.name != null) {
                holder.name!!.text = item.getString("type")
            }
            if (holder.mainImage != null) {
                Glide.with(context).load(item.getString("icon")).into(holder.mainImage!!)
            }
            if (holder.name != null) {
                holder.name!!.text = item.getString("type")
            }
            if (holder.mainImage != null) {
                // Only the image takes taps. Tapping the label or the card around it does nothing.
                holder.mainImage!!.setOnClickListener { v: View? -> onClickListener.onClick(item, v!!) }
            }
        }

        override fun getItemCount(): Int {
            return items.length()
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mainImage: ImageView? = itemView.findViewById<ImageView>(R.id.mainImage)
            var name: TextView? = itemView.findViewById<TextView>(R.id.service_name)
            var cardview: CardView? = itemView.findViewById<CardView>(R.id.cardview)
        }

        /**
         * Same callback shape as the history adapter's listener, so loadServices can pass the same
         * kind of lambda to both.
         */
        class OnClickListener(val clickListener: (Any, Any) -> Unit) {
            fun onClick(item: JSONObject, view: View) = clickListener(item,view)
        }

    }

}
