/*
 * Shows a horizontal strip of services and a vertical list of their types, both filled from server
 * replies. onCreate reads the "json" extra, sets up both RecyclerViews and calls loadServices. Its
 * reply fills the strip through Adapter and the lower list through AdapterSubservice. Tapping a
 * strip icon calls loadSingleService, which replaces the lower list with one whose rows open
 * DataServiceList. The cp_bg_view overlay is shown before a request and hidden by every reply or
 * failure, and all view updates from network callbacks go through runOnUiThread.
 */
package com.jallenor.passenger.mobiledata

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.R

import java.io.IOException

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class DataTypeList : AppCompatActivity()  {


    /**
     * Holds the unique_id from the last loadSingleService reply. Adapter gets this Int by value
     * when loadServices builds it, so later changes here do not reach the strip.
     */
    var selected_type:Int = 0;
    /**
     * Replaced in onCreate by the intent extras.
     */
    var bundle: Bundle = Bundle();


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.data_type_list)
        var serviceList = findViewById<RecyclerView>(R.id.service_list);
        var historyList = findViewById<RecyclerView>(R.id.history_list);

         // onCreate already runs on the main thread, so runOnUiThread runs this block right away
         // rather than posting it.
         runOnUiThread {
            // Overlay stays up until a loadServices callback hides it.
            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.VISIBLE)
             // The !! throws if the activity was started without extras.
             bundle = getIntent().getExtras()!!;
            findViewById<ImageView>(R.id.back).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.app_name).setVisibility(View.VISIBLE)
            // The "json" extra must hold JSON object text: a missing key fails the !!, and
            // malformed text makes JSONObject throw.
            val json = JSONObject(bundle.getString("json")!!);
            findViewById<NestedScrollView>(R.id.main).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.app_name).setText("Select service")
            findViewById<ImageView>(R.id.back).setOnClickListener{ onBackPressed()}
            serviceList!!.setHasFixedSize(true);
            val linearLayoutManager = LinearLayoutManager(this);
            // Service icons scroll sideways, and the type list below scrolls vertically.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            serviceList.setLayoutManager(linearLayoutManager);
            historyList!!.setHasFixedSize(true);
            val linearLayoutManager2 = LinearLayoutManager(this)
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL)
            historyList.setLayoutManager(linearLayoutManager2)

                // The parsed extra is sent unchanged as the request payload.
                loadServices(serviceList,historyList,json);
                          }

    }

    /**
     * Sends the tapped service object to the single-service endpoint. On success it stores the
     * reply's unique_id and rebuilds history_list from the reply's "type" array.
     */
    fun loadSingleService(history_list:RecyclerView,json:JSONObject) {
            val request : Request = okHttp3.callApi(Constants.URL_LOAD_SINGLE_SERVICR,json,applicationContext);
            // Shows the overlay before the request starts. The reply or the failure hides it again.
            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.VISIBLE)
        // Callbacks run on an OkHttp worker thread, which is why every view change below is
        // wrapped in runOnUiThread.
        okHttp3.clientHttp()?.newCall(request)
            ?.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Main", "Try again latter!!!" + e.message)
                    runOnUiThread {
                        Toast.makeText(applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show()
                        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                    }
                }
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body can be read only once, and text that is not a JSON object
                        // throws JSONException here.
                        val jsoOb = JSONObject(response.body!!.string())
                        Log.e("check_result", "Try again latter!!!" + jsoOb);
                        // Android's getString coerces a boolean true to "true", so a boolean or a
                        // string flag both pass the check below.
                        val status = jsoOb.getString("success")
                        runOnUiThread {
                            if (status == "true"){

                                  // A non-numeric unique_id throws NumberFormatException.
                                  selected_type = jsoOb.getJSONObject("data").getString("unique_id").toInt();

                                val jArray = jsoOb.getJSONArray("type");
                                // Unlike the list built in loadServices, these rows are clickable.
                                // Each tap opens DataServiceList with the tapped type object as
                                // text under "json".
                                history_list.adapter = AdapterSubservice(applicationContext, jArray, AdapterSubservice.OnClickListener { item, _ ->
                                    val intent = Intent(applicationContext
                                        , DataServiceList::class.java)
                                    intent.putExtra("from","home")
                                    intent.putExtra("json",item.toString())

                                    startActivity(intent)
                                })

                            }
                            // Runs whether or not status is "true". On a false status the lower
                            // list keeps its previous adapter.
                            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                        }
                    } else {
                        runOnUiThread{
                            // Reached for any non-2xx HTTP status.
                            Toast.makeText(applicationContext,"Data lama helin",Toast.LENGTH_LONG).show()
                            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                        }

                    }
                }

            });

    }

    /**
     * One request fills both lists: "data" feeds the icon strip and "type" feeds the lower list.
     */
    fun loadServices(rv: RecyclerView,history_list:RecyclerView,json:JSONObject) {
        val request : Request = okHttp3.callApi(Constants.URL_LOAD_SERVICE_BY_LIST,json,applicationContext);
        okHttp3.clientHttp()?.newCall(request)
            ?.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Main", "Try again latter!!!" + e.message)
                    runOnUiThread {
                        Toast.makeText(applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show()
                        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                    }
                }
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val jsoOb = JSONObject(response.body!!.string())
                        Log.e("check_result", "Try again latter!!!" + jsoOb);
                        val status = jsoOb.getString("success")
                        runOnUiThread {
                            if (status == "true") {

                                val jArray = jsoOb.getJSONArray("data");
                                // An empty "data" array leaves rv without a new adapter, so the
                                // strip shows nothing on first load.
                                if(jArray.length()>0){

                                    rv.adapter = Adapter(
                                        applicationContext, jArray,Adapter.OnClickListener { item, _ ->
                                            loadSingleService(history_list,item as JSONObject) ;
                                            // Rebinds every row so the highlight moves. Adapter's
                                            // own click handler has already set its selected_type
                                            // to the tapped id before this runs.
                                            rv.adapter?.notifyDataSetChanged()

                                        },selected_type
                                    )}


                                // Read even when "data" was empty, and a missing "type" key throws
                                // JSONException.
                                val jArray_history = jsoOb.getJSONArray("type");
                                // The listener is empty, so rows in this first list do nothing
                                // when tapped until loadSingleService replaces the adapter.
                                history_list.adapter = AdapterSubservice(applicationContext, jArray_history, AdapterSubservice.OnClickListener { item, _ ->

                                })
                            }
                            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                        }


                    } else {
                        runOnUiThread {
                            Toast.makeText(applicationContext, "Data lama helin", Toast.LENGTH_LONG).show();
                            findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE)
                        }
                    }
                }
            });

    }


    /**
     * Binds each JSONObject in items to one data_select_pay_service row and hands row taps to the
     * given listener.
     */
    class AdapterSubservice( val context: Context,
                             val items: JSONArray,
                             val onClickListener: AdapterSubservice.OnClickListener
    ) :
        RecyclerView.Adapter<AdapterSubservice.ViewHolder>() {
        override fun onBindViewHolder(holder: AdapterSubservice.ViewHolder, position: Int) {

            // An element that is not a JSONObject throws ClassCastException.
            val item = items.get(position) as JSONObject

            holder.image_history?.let {
                Glide.with(context)
                    .load(item.getString("icon"))
                    .into(it)
            }
            // The view held in type_name shows the "type" field, while desc below shows the
            // "type_name" field.
            holder.type_name?.text = item.getString("type");

            holder.price?.text = "$"+item.getString("price").toDouble();

            holder.desc?.text = item.getString("type_name");

            // The whole row container takes the tap, not just the image.
            holder.main?.setOnClickListener { view ->

                onClickListener.onClick(item, view)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterSubservice.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.data_select_pay_service, parent, false)
            return ViewHolder(itemView)
        }



        override fun getItemCount(): Int {

            return items.length();

        }

        /**
         * Views are looked up once per inflated row. findViewById may return null, which is why
         * binding uses ?. throughout.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var image_history = view.findViewById<ImageView>(com.app.najashiuser.R.id.image_history);
            var type_name = view.findViewById<TextView>(com.app.najashiuser.R.id.d_type);
            var price = view.findViewById<TextView>(com.app.najashiuser.R.id.d_price);
            var desc = view.findViewById<TextView>(R.id.description);
            var main = view.findViewById<RelativeLayout>(com.app.najashiuser.R.id.main);
        }
        /**
         * Wraps a lambda typed with Any?, so callers must cast item back to JSONObject, as
         * loadServices does.
         */
        class OnClickListener(val clickListener: (item: Any?,view: Any?) -> Unit) {
            fun onClick(item: JSONObject,view: View) =
                clickListener(item,view);
        }


    }



    /**
     * Binds service icons for the strip and highlights the row whose unique_id equals
     * selected_type.
     */
    class Adapter( val context: Context,
                   val items: JSONArray,
                   val onClickListener: OnClickListener,
                   var selected_type: Int
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val item = items.get(position) as JSONObject;

                    // Highlight the currently selected service type
                    if (selected_type == item.getString("unique_id").toInt()) {

                    // Both branches set background, weight and colour, so a recycled row never
                    // keeps a highlight from the item it showed before.
                    holder.cardview?.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.name?.setTypeface(holder.name?.getTypeface(), Typeface.BOLD);
                    holder.name?.setTextColor(context.getResources().getColor(R.color.colorWhite));

            }

            else {
                holder.cardview?.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                // Passing the current typeface with NORMAL undoes a bold style left from an
                // earlier bind.
                holder.name?.setTypeface(holder.name?.getTypeface(), Typeface.NORMAL);
                holder.name?.setTextColor(context.getResources().getColor(R.color.colorFullBlack));

            }


            holder.mainImage?.let {
                Glide.with(context)
                    .load(item.getString("icon"))
                    .into(it)
            }
            holder.name?.text = item.getString("type");


            // Only the image takes taps. For example, tapping an item with unique_id 7 sets
            // selected_type to 7 first, and the callback's notifyDataSetChanged then repaints that
            // card in colorPrimary and all others white.
            holder.mainImage?.setOnClickListener { view ->
                selected_type = item.getString("unique_id").toInt();
                onClickListener.onClick(item, view)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.data_service_list_by_type, parent, false)
            return ViewHolder(itemView)
        }



        override fun getItemCount(): Int {

            return items.length();

        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mainImage = view.findViewById<ImageView>(R.id.mainImage)
            var name = view.findViewById<TextView>(R.id.service_name)
            var cardview = view.findViewById<CardView>(R.id.cardview)

        }
        /**
         * Same wrapper as AdapterSubservice.OnClickListener: the item reaches the lambda as Any?.
         */
        class OnClickListener(val clickListener: (item: Any?,view: Any?) -> Unit) {
            fun onClick(item: JSONObject,view: View) =
                clickListener(item,view);
        }


    }


}
