/*
 * Shows a four-column grid of services fetched from the server for the session's country, and
 * sends taps on them to other screens. onCreate sets up the RecyclerView and calls loadServices,
 * which posts the country in a JSON body through the okHttp3 helpers and enqueues the call. The
 * callback parses the reply on a background thread, then switches to the UI thread to install an
 * Adapter or handle an error. The Adapter binds each object of the "data" array to a card with an
 * icon and a name, and forwards image taps to the listener built in loadServices, which picks a
 * screen by "unique_id".
 */
package com.jallenor.passenger

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.mobiledata.HomeActivity
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.visa.VisaActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_home_services.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class homeServices : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_services)

        // Four columns, vertical scrolling, not reversed.
        val layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        rv.layoutManager = layoutManager
        setStatusBarColor(R.color.colorBackground)
        rv.setHasFixedSize(true)
        // The request is asynchronous, so the grid fills in some time after onCreate returns.
        loadServices(rv)

        // When no one is logged in, user_name keeps whatever text the layout gives it.
        if (Session.checkLogin(applicationContext)) {
            user_name.text = "Welcome, "+Session.user(applicationContext).getString("name")
        }

    }
    fun loadServices(rv: RecyclerView) {
        val jsonObject = JSONObject()
        // getString throws JSONException if the stored country has no "country_name".
        jsonObject.put("country",Session.getCountry(applicationContext).getString("country_name"))
        val request = okHttp3.callApi(Constants.URL_LOAD_SERVICE, jsonObject, applicationContext)
        val httpClient = okHttp3.clientHttp()

        // If either helper returns null, no request is sent and the grid stays empty without any
        // message.
        if (request != null && httpClient != null) {
            val call = httpClient.newCall(request)
            if (call != null) {
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Main", "Try again latter!!!" + e.message)
                    }
                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            // This runs on the OkHttp callback thread. The org.json getString
                            // below turns a JSON boolean into its text, so both true and "true"
                            // match the check that follows.
                            val jsoOb = JSONObject(response.body!!.string())
                            Log.e("check_result", "Try again latter!!!" + jsoOb)
                            val status = jsoOb.getString("success")
                            // Views and activity starts must happen on the main thread.
                            runOnUiThread {
                                if (status == "true") {
                                    val jsonArray: JSONArray = jsoOb.getJSONArray("data")
                                    // Routing by "unique_id": 1 opens MainActivity, 2 shows a
                                    // toast, 3 opens VisaActivity and 4 opens HomeActivity. Any
                                    // other id does nothing, and a missing id makes getInt throw.
                                    val onClickListener =
                                        Adapter.OnClickListener { json, viewe ->
                                            if (json.getInt("unique_id") == 1) {
                                                val intent = Intent(applicationContext, MainActivity::class.java)
                                                startActivity(intent)
                                            } else if (json.getInt("unique_id") == 2) {
                                                Toast.makeText(applicationContext,"cargo still not setup",Toast.LENGTH_SHORT).show()
                                            } else if (json.getInt("unique_id") == 3) {
                                                val intent = Intent(applicationContext, VisaActivity::class.java)
                                                startActivity(intent)
                                            }
                                             else if (json.getInt("unique_id") == 4) {
                                                val intent = Intent(applicationContext, HomeActivity::class.java)
                                                startActivity(intent)
                                            }
                                        }
                                    // The adapter is replaced on each load and holds the parsed
                                    // array as its data.
                                    rv.adapter = Adapter(applicationContext, jsonArray, onClickListener)
                                }
                                else
                                {
                                    // Only error code "399" is acted on. Any other unsuccessful
                                    // reply leaves the screen unchanged.
                                    if (jsoOb.has("erro_code")) {
                                        val erroCode = jsoOb.getString("erro_code")
                                        if (erroCode == "399") {
                                            Toast.makeText(
                                                applicationContext,
                                                "Session expired",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            // The session is cleared before StartingActivity
                                            // opens. finish removes this screen so Back cannot
                                            // return to it.
                                            Session.logout(applicationContext)
                                            val intent = Intent(
                                                applicationContext,
                                                StartingActivity::class.java
                                            )
                                            startActivity(intent)
                                            finish()
                                        }
                                    }
                                }
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(applicationContext, "Data lama helin", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                })
            }
        }
    }
    class Adapter(val context:Context, val items: JSONArray,val onClickListener: OnClickListener): RecyclerView.Adapter<Adapter.ViewHolder>(){
        class ViewHolder(view: View):RecyclerView.ViewHolder(view){
            var mainImage = view.findViewById<ImageView>(R.id.mainImage)
            var name = view.findViewById<TextView>(R.id.service_name)
            var cardview = view.findViewById<CardView>(R.id.cardview)
        }
        override fun getItemCount(): Int {
            return items.length()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter.ViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.service_place_holder, parent, false)
            return ViewHolder(view)
        }
        override fun onBindViewHolder(holder: Adapter.ViewHolder, position: Int) {
            // Each element must be a JSONObject, or the cast throws ClassCastException.
            val item = items.get(position) as JSONObject
            // The current typeface is passed in so the font family stays the same and only the
            // bold style changes.
            holder.name?.setTypeface(holder.name?.typeface, Typeface.BOLD)
            holder.mainImage?.let {
                Glide.with(context).load(item.getString("icon")).into(it)
            }
            holder.name?.text = item.getString("name")
            // now set onclick listener
            holder.mainImage?.setOnClickListener {
                onClickListener.onClick(item,it)
            }
        }
        /**
         * Wraps a lambda so it can be passed to the Adapter. onClick hands over the tapped item's
         * JSON and its view.
         */
        class OnClickListener(val clickListener: (JSONObject,Any?) -> Unit) {
            fun onClick(json: JSONObject,view: View) = clickListener(json,view)
        }
    }
}
