/*
 * Shows a searchable list of countries fetched from a server and saves the one the user taps.
 * onCreate sets up the list and the loading overlay, then calls loadcity. loadcity posts the
 * session parameters plus a search string to the countries endpoint; the reply is parsed on the
 * OkHttp thread, and the list and overlay are updated on the UI thread. Each edit that leaves
 * non-blank text in the search box repeats the request with that text. Tapping a row hands its
 * JSON to selectedCity, which stores the country through Session and leaves the screen.
 */
package com.jallenor.passenger

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.flightPref
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.Constants
import unnamed.okHttp3

class Countries : AppCompatActivity() {
    /**
     * Holds the "data" array of the latest successful reply; each successful reload replaces it
     * and wraps it in a new Adapter.
     */
    var jarray: JSONArray? =null
    var jarraySearch:JSONArray? =null
    var adapter: RecyclerView.Adapter<Adapter.ViewHolder>? = null
    var flightsession: flightPref?=null
    var bundle:Bundle = Bundle()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_countries)
        var rv = findViewById<RecyclerView>(R.id.citylist)
        // The overlay stays up until loadcity's callbacks hide it, after a network failure, a
        // non-JSON body or any parsed reply.
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE
        rv.layoutManager = LinearLayoutManager(applicationContext)
        rv.setHasFixedSize(true)
        findViewById<TextView>(R.id.app_name).text = "Country List"
        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE
        // The launching Intent must carry extras; without them the !! throws and the screen does
        // not open.
        bundle = intent.extras!!
        Log.d("checkadta:", "d" + bundle.getString("old_data"))

        // An empty search string requests the list without a filter.
        loadcity(rv, "")
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        flightsession = flightPref(applicationContext)
        val searchInput: EditText = findViewById(R.id.search)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Do nothing here
            }

            override fun afterTextChanged(s: Editable) {
                filterStringCity(s.toString(),rv);
            }
        })
    }

    fun filterStringCity(search: String, rv: RecyclerView) {
        // Blank or whitespace-only text, as after clearing the box, sends nothing, so the list
        // keeps the rows from the last search.
        if (!search.isBlank()) {
            loadcity(rv, search)
        }
    }

    fun selectedCity(json: JSONObject) {
        // Copies four fields and renames "name" to "country_name"; getString throws JSONException
        // if any of the keys is missing, and then nothing is saved.
        val countries= JSONObject().apply{
            put("country_name",json.getString("name"))
            put("country_code",json.getString("country_code"))
            put("code",json.getString("code"))
            put("flag",json.getString("flag"))
        }
        Session.setCountry(countries,applicationContext)
        onBackPressed()
    }

    public fun loadcity(rv: RecyclerView, search: String) {
        // Starts from the object Session returns and adds the "search" key to it before the
        // request is built.
        var apiParams = Session.getUserIdToken(applicationContext)
        apiParams.put("search", search)


        val request = okHttp3.callApi(Constants.API_COUNTRIES,apiParams,applicationContext)
        val client = okHttp3.clientHttp()

        // If clientHttp returns null, the safe calls send nothing and neither callback runs.
        client?.newCall(request)?.enqueue(object :  Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network error hides the loading overlay and asks the user to try again.
                Log.e("Main", "Try again latter!!!"+e.message) // catch if you was not able connect with server
                runOnUiThread {
                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once. It is parsed here, off the UI thread, before
                // posting; a body that is not JSON hides the overlay and asks the user to try again.
                var responseData: String = response.body!!.string()
                var jso = try { JSONObject(responseData) } catch (e: JSONException) {
                    runOnUiThread {
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    }
                    return
                }
                runOnUiThread {
                    // Only the string "true" counts as success; any other value keeps the current
                    // adapter, but the overlay is still hidden below.
                    if (jso.getString("success") == "true") {

                        jarray = jso.getJSONArray("data")
                        // A new adapter is built for every successful reply instead of changing
                        // the old one's data.
                        adapter = Adapter(applicationContext, jarray!!, Adapter.OnClickListener { json, view ->

                            selectedCity(json)
                        })
                        rv.adapter = adapter
                    }
                    findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                }

            }
        })
    }
     /**
      * Binds each JSONObject in cities to one row and forwards a row tap, with the object and the
      * tapped view, to onClickListener.
      */
     class Adapter constructor(val  context: Context, val cities: JSONArray, private val onClickListener: OnClickListener) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Wraps the lambda in a class so the adapter holds one listener object that it calls as
         * onClick.
         */
        class OnClickListener(val clickListener: (item: JSONObject, view: View) -> Unit) {
            fun onClick(item: JSONObject, view: View) = clickListener(item ,view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val lay = layoutInflater.inflate(R.layout.country_list_lay, parent, false)
            return ViewHolder(lay)
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.cityname)
            val mailayout: LinearLayout = view.findViewById(R.id.main)
            val code: TextView = view.findViewById(R.id.country_code)
            val flag: ImageView = view.findViewById(R.id.flag)

        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

            // position runs from 0 to cities.length() - 1, as set by getItemCount, so the cast
            // reads an existing element.
            var json = cities.get(position) as JSONObject
            viewHolder.name.text = json.getString("name")
            viewHolder.code.text = json.getString("country_code")
            // Glide loads the image at the "flag" value into the row's ImageView, using the
            // context passed to the adapter.
            Glide.with(context).load(json.getString("flag")).into(viewHolder.flag)

            // The listener is set again on every bind, so a recycled holder reports the object it
            // currently shows.
            viewHolder.mailayout.setOnClickListener {
                onClickListener.onClick(json, it)

            }

        }

        /**
         * The row count is the array length; an empty array shows an empty list.
         */
        override fun getItemCount() = cities.length()

    }
}
