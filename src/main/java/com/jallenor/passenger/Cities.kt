/*
 * Lets the user pick a city or airport for a flight search. It fetches the list from the cities
 * endpoint, shows it in a RecyclerView and fetches again as the search box changes. The launching
 * intent's "type" extra decides whether the chosen JSON object is saved as the departure or the
 * destination through flightPref, and the screen then closes with back navigation. Requests run on
 * OkHttp's thread and the callbacks post view changes to the UI thread. The loading overlay
 * cp_bg_view is shown in onCreate and hidden when a response or failure is handled.
 */
package com.jallenor.passenger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class Cities : BaseActivity() {
    /**
     * Replaced by a new adapter on every successful load.
     */
    var adapter: RecyclerView.Adapter<Adapter.ViewHolder>? = null
    /**
     * Holds the "data" array from the latest successful response.
     */
    var Jarray: JSONArray? = null
    var JarraySearch: JSONArray? = null
    var bundle: Bundle = Bundle()
    /**
     * Created after the first load has started; it is read only in selectedCity, which runs from a
     * row tap.
     */
    var Flightsession: flightPref? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cities)
        val rv = findViewById<RecyclerView>(R.id.citylist)
        findViewById<View>(R.id.cp_bg_view).visibility = View.VISIBLE
        rv.layoutManager = LinearLayoutManager(applicationContext)

        rv.setHasFixedSize(true)
        findViewById<TextView>(R.id.app_name).text = "City List"
        setStatusBarColor(R.color.colorWhite)
        findViewById<View>(R.id.back).visibility = View.VISIBLE
        findViewById<View>(R.id.app_name).visibility = View.VISIBLE
        // The screen needs launch extras; the non-null assertion throws if the intent has none.
        bundle = intent.extras!!
        Log.d("checkadta:", "d" + bundle.getString("old_data"))
        // The first load sends an empty search string.
        loadcity(rv, "")
        findViewById<View>(R.id.back).setOnClickListener { view -> onBackPressed() }
        Flightsession = flightPref(applicationContext)
        findViewById<EditText>(R.id.search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Blank text is ignored, so clearing the box keeps the last results rather than
                // reloading the full list.
                filterStringCity(s.toString(), rv)
            }
        })
    }

    /**
     * Each non-blank change starts a new request. Responses can arrive in any order, and the list
     * shows whichever one is handled last.
     */
    fun filterStringCity(search: String, rv: RecyclerView) {
        if (!search.isBlank()) {
            loadcity(rv, search)
        }
    }

    /**
     * A "type" of "from" saves the city as the departure, "to" saves it as the destination, and
     * any other value saves nothing. Back navigation then returns to the previous screen.
     */
    fun selectedCity(json: JSONObject) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra("city", json.toString())
        if (bundle != null) {
            if (bundle.getString("type") == "from") {
                Flightsession?.createDepature(json)
            }
            if (bundle.getString("type") == "to") {
                Flightsession?.createDestination(json)
            }
        }
        onBackPressed()
    }

    /**
     * Posts {"search": search} through okHttp3.callApi and enqueues the call, so this returns
     * immediately and results arrive in the callback.
     */
    fun loadcity(rv: RecyclerView, search: String) {
        val jsonParams = JSONObject()
        jsonParams.put("search", search)
        val request = okHttp3.callApi(Constants.URL_CITIES, jsonParams, applicationContext)
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // On failure the loading overlay is hidden and the user asked to try again.
                Log.e("Main", "Try again latter!!!" + e.message)
                runOnUiThread {
                    findViewById<View>(R.id.cp_bg_view).visibility = View.GONE
                    Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // Parsed on the network thread; a body that is not a JSON object hides the loading
                // overlay and asks the user to try again.
                val myResponse = response.body!!.string()
                val jsoOb = try { JSONObject(myResponse) } catch (e: JSONException) {
                    runOnUiThread {
                        findViewById<View>(R.id.cp_bg_view).visibility = View.GONE
                        Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    }
                    return
                }
                runOnUiThread {
                    // org.json's getString turns a boolean true into "true", so both a boolean and
                    // a string success value match here.
                    if (jsoOb.getString("success") == "true") {
                        Jarray = jsoOb.getJSONArray("data")
                        adapter = Adapter(applicationContext, Jarray!!, Adapter.OnClickListener { json, view -> selectedCity(json) })
                        rv.adapter = adapter
                    } else {
                        // Only error code "399" is acted on: the session is logged out,
                        // StartingActivity is opened and this screen finishes. Other failures only
                        // hide the overlay.
                        if (jsoOb.has("erro_code")) {
                            if (jsoOb.getString("erro_code") == "399") {
                                Toast.makeText(applicationContext, "Session expired", Toast.LENGTH_LONG).show()
                                Session.logout(applicationContext)
                                startActivity(Intent(applicationContext, StartingActivity::class.java))
                                finish()
                            }
                        }
                    }
                    findViewById<View>(R.id.cp_bg_view).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Binds each element of the cities array as a JSONObject. Each element needs airport_name,
     * city_name, country and code, because getString throws when a key is missing.
     */
    class Adapter(val context: Context, val cities: JSONArray, private val onClickListener: OnClickListener) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.citylist_lay, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val json = cities[position] as JSONObject
            holder.airport_name.text = json.getString("airport_name")
            // For example, city_name "Paris" and country "France" are shown as "Paris, France".
            holder.city_name.text = json.getString("city_name") + ", " + json.getString("country")
            holder.citimage.text = json.getString("code")
            Cities().bundle.getString("type") == "from"
            // A tap passes this row's JSON object to the listener, which on this screen is
            // selectedCity.
            holder.mailayout.setOnClickListener { onClickListener.onClick(json, it) }
        }

        override fun getItemCount(): Int {
            return cities.length()
        }

        /**
         * Looks up the row's child views once per inflated row, so rebinding does not repeat
         * findViewById.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val city_name: TextView
            val airport_name: TextView
            val mailayout: LinearLayout
            val citimage: TextView

            init {
                city_name = view.findViewById(R.id.cityname)
                airport_name = view.findViewById(R.id.airport_name)
                mailayout = view.findViewById(R.id.main)
                citimage = view.findViewById(R.id.citimage)
            }
        }

        /**
         * Wraps a lambda so the adapter can call it; the View passed in is the tapped row layout.
         */
        class OnClickListener(val clickListener: (JSONObject, View) -> Unit) {
            fun onClick(item: JSONObject, view: View) = clickListener(item, view)
        }
    }
}
