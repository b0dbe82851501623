/*
 * Runs a mobile-data purchase screen. It fills its views from a JSON object passed in the "json"
 * extra and prefills the payment and data phone fields. It then lets the user pick a payment
 * method from a server list, and posts the purchase to the server. The price is stored in total,
 * which the method sheet and the request both read. The flow runs savebooking click → showPop →
 * loadpayents → row click → saveData. The reply then opens a web page, opens DataSuccess, or
 * starts checkthreadPayment, which polls on a Timer kept in paymentTimer until onDestroy.
 * showPopCountry and loadCountires only set the country code label.
 */
package com.jallenor.passenger.mobiledata

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.R
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils

import java.io.IOException
import java.util.Timer

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class DataServiceList : AppCompatActivity() {

    /**
     * Set from "price" in onCreate. If the activity has no extras it stays 0.0, and showPop then
     * shows "Total 0.0 USD".
     */
    var total: Double=0.0;
    /**
     * Holds the timer of the most recent checkthreadPayment call so that onDestroy can cancel it.
     * Only the latest timer is kept here.
     */
    var paymentTimer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.data_service_list_sub)

        // Hides the screen's loading overlay at start. The reply handlers in loadpayents and
        // loadCountires hide it again.
        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
        // All view setup and the phone prompt run only when extras exist. A missing "json" extra
        // becomes the text null inside the template, which is not a JSON object, so parsing
        // throws. Missing keys (price, category.type, type_name, type, icon) make the get calls
        // throw.
        intent.extras?.let { bundle ->

            var ticketdata: JSONObject =
                JSONObject("${bundle.getString("json")}")

            // total is reused by showPop for the displayed amount and by saveData for the
            // request.
            total=ticketdata.getDouble("price")

            // The Double is shown with its default text form, e.g. price 5 shows "$5.0".
            findViewById<TextView>(R.id.d_price).text = "$" + ticketdata.getDouble("price");
            // Joins the category's "type" and "type_name" with " : ", e.g. "A : B".
            findViewById<TextView>(R.id.d_date).text =
                ticketdata.getJSONObject("category").getString("type") + " : " + ticketdata.getString(
                    "type_name"
                );
            findViewById<TextView>(R.id.d_type).text = ticketdata.getString("type");
            val imageView = findViewById<ImageView>(R.id.image_history);
            // Glide loads the "icon" URL into the view only when the layout has image_history.
            if (imageView != null) {
                Glide.with(applicationContext)
                    .load(ticketdata.getString("icon"))
                    .into(imageView)
            };

            // The prompt shows the session user's "phone" and cannot be cancelled. The user must
            // press Yes or No before the phone fields get their starting values.
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Ma hubtaa in aad numberkan " + Session.user(applicationContext).optString("phone") + " ku bixineysid lacagta ?")
                .setCancelable(false)
                .setPositiveButton("Yes") { dialog, id ->
                    dialog.dismiss()
                    // "Yes" uses the session phone as the payment phone in phone_1.
                    findViewById<EditText>(R.id.phone_1).setText(
                        Session.user(
                            applicationContext
                        ).optString("phone")
                    );
                    // The data phone is prefilled only when a session login exists. The category
                    // type is lowercased and matched by substring in the order hormuud, somtel,
                    // somnet, and the first match wins. With no match, phone_2 keeps its text.
                    if (Session.checkLogin(applicationContext)) {
                        if (ticketdata.getJSONObject("category").getString("type").lowercase()
                                .contains("hormuud")
                        ) {
                            findViewById<EditText>(R.id.phone_2).setText("61");
                        } else if (ticketdata.getJSONObject("category").getString("type")
                                .lowercase().contains("somtel")
                        ) {
                            findViewById<EditText>(R.id.phone_2).setText("62");
                        } else if (ticketdata.getJSONObject("category").getString("type")
                                .lowercase().contains("somnet")
                        ) {
                            findViewById<EditText>(R.id.phone_2).setText("68");
                        }
                        // Moves focus to phone_2 with the cursor after any prefilled text. This
                        // runs for every logged-in session, matched or not.
                        findViewById<EditText>(R.id.phone_2).requestFocus()
                        findViewById<EditText>(R.id.phone_2).setSelection(findViewById<EditText>(R.id.phone_2).length())

                    }
                }
                .setNegativeButton("No") { dialog, id ->
                    if (ticketdata.getJSONObject("category").getString("type").lowercase()
                            .contains("hormuud")
                    ) {
                        // "No" leaves the payment phone to the user. In each matched branch
                        // phone_1 gets "61" and phone_2 gets the value for its category (61, 62 or
                        // 68). With no match, neither field is changed.
                        findViewById<EditText>(R.id.phone_1).setText("61");
                        findViewById<EditText>(R.id.phone_2).setText("61");
                    } else if (ticketdata.getJSONObject("category").getString("type").lowercase()
                            .contains("somtel")
                    ) {
                        findViewById<EditText>(R.id.phone_1).setText("61");
                        findViewById<EditText>(R.id.phone_2).setText("62");
                    } else if (ticketdata.getJSONObject("category").getString("type").lowercase()
                            .contains("somnet")
                    ) {
                        findViewById<EditText>(R.id.phone_1).setText("61");
                        findViewById<EditText>(R.id.phone_2).setText("68");
                    }
                    findViewById<EditText>(R.id.phone_1).requestFocus()
                    findViewById<EditText>(R.id.phone_1).setSelection(findViewById<EditText>(R.id.phone_2).length())

                    dialog.dismiss()
                }
            val alert = builder.create()
            alert.show()
        }
        findViewById<TextView>(R.id.app_name).setText(
            "Payment & perview"
        );

        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE;
        findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE;
        // The toolbar back arrow goes through the same onBackPressed path as the system back key.
        findViewById<ImageView>(R.id.back).setOnClickListener {

            onBackPressed();
        };

        // Opens the country picker. The chosen "country_code" ends up in country_code_1.
        findViewById<LinearLayout>(R.id.select_country_1).setOnClickListener {
            showPopCountry()
        };

        // phone_1 is checked first, and phone_2 only if it passes, both with 9 as the argument.
        // The payment-method sheet opens only when both checks return true.
        findViewById<AppCompatButton>(R.id.savebooking).setOnClickListener {

            if (Utils().inputValidate(findViewById<EditText>(R.id.phone_1), 9)) {
                if (Utils().inputValidate(findViewById<EditText>(R.id.phone_2), 9)) {
                    showPop()
                }
            }
        }

    }

    /**
     * Builds a non-cancelable confirmation from the country_code_1 label and the phone_1 text.
     * "Yes" opens the same method sheet as the checkout button.
     */
    fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Confirm ticket booking with payment phone " + findViewById<TextView>(R.id.country_code_1).getText() + " " + findViewById<EditText>(
            R.id.phone_1
        ).getText())
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id ->

                dialog.dismiss()
                showPop()
            }
            .setNegativeButton("No") { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()

    }

    /**
     * Sends the purchase for the chosen method row. The row JSON arrives from the Adapter click in
     * loadpayents. A non-cancelable progress dialog stays up until a reply handler dismisses it or
     * the screen moves on.
     */
    fun saveData(json: JSONObject) {

        var bundle = intent.extras;

        var dialog: Dialog = Utils().setProgressDialog(
            this@DataServiceList,
            "please wait ... \n check your phone with payment popup"
        );
        dialog.setCancelable(false);

        dialog.show();


        // Parses the "json" extra again rather than reusing onCreate's object, so the request
        // carries every field of the bundle object plus the four keys added below. The !! throws
        // when the extras or "json" are missing.
        var requestJson: JSONObject = JSONObject("${bundle?.getString("json")!!}");

        // total is sent as text, e.g. 5.0 becomes "5.0".
        requestJson.put("total", total.toString());
        requestJson.put("data_phone", findViewById<EditText>(R.id.phone_2).text.toString());
        requestJson.put("payment_phone", findViewById<EditText>(R.id.phone_1).text.toString());
        // The whole method object from the tapped row goes in as "payment"; its "name" is used
        // again as the web page title.
        requestJson.put("payment", json);

        val request = okHttp3.callApi(Constants.API_SAVE_DATA, requestJson, applicationContext);

        // call!! needs clientHttp() to return a client; enqueue then runs the request off the main
        // thread.
        val call = okHttp3.clientHttp()?.newCall(request);
        val activity: Activity = this@DataServiceList;

        call!!.enqueue(object : Callback {
            // OkHttp calls onFailure on a background thread, so the dismiss and toast are posted
            // to the main looper.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    dialog.dismiss();
                    Toast.makeText(
                        activity.applicationContext,
                        "Try again latter!!!" + e.message,
                        Toast.LENGTH_LONG
                    ).show()

                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and parsed on the callback thread; only the view work is moved
                // to the UI thread.
                if (response.isSuccessful) {
                    val responseData = response.body!!.string();
                    val jsoOb = JSONObject(responseData)
                    activity.runOnUiThread {
                        // On Android, getString turns a JSON boolean into text, so both true and
                        // "true" take this branch.
                        if (jsoOb.getString("success").equals("true")) {

                            // The first outcome needs both "payment_type" and "url". It opens
                            // DataWebViewEdahab with the URL, the method's name and the full
                            // request JSON, and this screen stays open beneath it.
                            if (jsoOb.has("payment_type") && jsoOb.has("url")) {
                                val intent = Intent(
                                    activity.applicationContext,//Source
                                    DataWebViewEdahab::class.java
                                )//Destination

                                intent.putExtra("url", jsoOb.getString("url"))
                                intent.putExtra("title", json.getString("name"))
                                intent.putExtra("passenger_detail", requestJson.toString())

                                dialog.dismiss();
                                activity.startActivity(intent);//Passing the intent
                            } else if (jsoOb.has("type") && jsoOb.getString("payment").equals("premier")) {

                                // The second outcome needs "type" and "payment" equal to
                                // "premier". "timer" is parsed with Integer.parseInt, which throws
                                // NumberFormatException on non-digit text. The save dialog closes
                                // and the polling dialog takes its place.
                                val tranid = jsoOb.getString("tran_id");
                                val timer = jsoOb.getString("timer");
                                checkthreadPayment(tranid, requestJson, Integer.parseInt(timer));
                                dialog.dismiss();

                            } else {

                                // Any other success reply counts as paid. DataSuccess gets the
                                // whole reply as "detail", and finish() removes this screen, so
                                // back does not return to it.
                                Toast.makeText(
                                    activity.applicationContext,
                                    "Data Paid successfully",
                                    Toast.LENGTH_LONG
                                ).show();
                                val intent = Intent(
                                    activity.applicationContext,//Source
                                    DataSuccess::class.java
                                )//Destination

                                intent.putExtra("detail", jsoOb.toString())

                                activity.startActivity(intent);//Passing the intent
                                finish();

                            }

                        } else {
                            // A reply whose "success" is not "true" closes the dialog and shows
                            // the server's "message", leaving the user free to choose again.
                            dialog.dismiss();
                            Toast.makeText(
                                activity.applicationContext,
                                jsoOb.getString("message"),
                                Toast.LENGTH_LONG
                            ).show();
                        }

                    }
                } else {
                    // Non-2xx replies end with a generic toast and no body parsing.
                    activity.runOnUiThread {
                        dialog.dismiss();
                        Toast.makeText(activity.applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }

        })
    }

    /**
     * Polls the approval endpoint for tran_id up to i ticks while a non-cancelable dialog names i.
     * js is the saveData request object; it is changed in place and sent again on every tick.
     */
    internal fun checkthreadPayment(tranid: String, js: JSONObject, i: Int) {

        // Counts ticks starting at 1; each request carries it as "timer" next to "total_time" = i.
        var timeCounter = 1

        var dialog: Dialog = Utils().setProgressDialog(
            this@DataServiceList,
            "Please approve your payment in " + i + " second"
        );
        dialog.setCancelable(false);
        js.put("tran_id", tranid);
        val timer = Timer();
        paymentTimer = timer
        dialog.show();


        // The first tick comes 2000 ms after scheduling, then one every 4000 ms. TimerTask runs on
        // the Timer's own thread, so the body is moved to the UI thread, which also keeps every
        // read and write of timeCounter on that one thread.
        timer.scheduleAtFixedRate(object : java.util.TimerTask() {
            override fun run() {


                runOnUiThread {

                    js.put("timer", timeCounter);
                    js.put("total_time", i);
                    val request =
                        okHttp3.callApi(Constants.API_PREMIER_DATA, js, applicationContext);

                    val call = okHttp3.clientHttp()?.newCall(request);
                    val activity: Activity = this@DataServiceList;

                    // Each poll is its own asynchronous call. A reply can arrive after the timer
                    // was cancelled; only the first "success" reply opens DataSuccess.
                    call!!.enqueue(object : Callback {
                        // A failed poll only shows a toast. The timer keeps running, so the next
                        // tick tries again.
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Main", "Try again latter!!!" + e.message)
                            val handler = Handler(Looper.getMainLooper())
                            handler.post {

                                Toast.makeText(
                                    activity.applicationContext,
                                    "Try again latter!!!" + e.message,
                                    Toast.LENGTH_LONG
                                ).show()

                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Non-2xx poll replies are dropped without any message.
                            if (response.isSuccessful) {
                                val responseData = response.body!!.string();
                                val jsoOb = JSONObject(responseData)

                                Log.d("Reponse::", "" + jsoOb);
                                // Replies with neither a "true" success nor an "exit" key change
                                // nothing, and polling goes on until the counter runs out.
                                activity.runOnUiThread {
                                    // A "success" reply stops further polls and closes this
                                    // screen. A reply with "exit" stops them too, hides the dialog
                                    // and shows the message.
                                    if (jsoOb.getString("success").equals("true") && !isFinishing) {
                                        timer.cancel();
                                        dialog.dismiss();

                                        Toast.makeText(
                                            activity.applicationContext,
                                            "Ticket booked successfully",
                                            Toast.LENGTH_LONG
                                        ).show();
                                        val intent = Intent(
                                            activity.applicationContext,//Source
                                            DataSuccess::class.java
                                        )//Destination

                                        intent.putExtra("detail", jsoOb.toString())

                                        activity.startActivity(intent);//Passing the intent
                                        // finish() leads to onDestroy, which cancels paymentTimer
                                        // again. Calls to Timer.cancel after the first have no
                                        // effect.
                                        finish();


                                    } else if (jsoOb.has("exit")) {
                                        timer.cancel();
                                        dialog.dismiss();
                                        Toast.makeText(
                                            activity.applicationContext,
                                            jsoOb.getString("message"),
                                            Toast.LENGTH_LONG
                                        ).show();
                                    }

                                }
                            }
                        }

                    })


                    // Trace with i = 3: tick 1 sends timer 1, and the counter becomes 2. Tick 2
                    // sends timer 2, the counter becomes 3, and the check below cancels. With i =
                    // 1 this check cancels right after the first request. The dialog closes with
                    // no message when the count runs out.
                    if (timeCounter == i) { //if timer is finished
                        timer.cancel();
                        dialog.dismiss();
                    }

                    timeCounter++;
                    // Because the counter is checked both before and after the increment, the last
                    // "timer" value sent is i - 1 whenever i is 2 or more.
                    if (timeCounter == i) { //if timer is finished
                        timer.cancel();
                        dialog.dismiss();
                    }

                }

            }
        }, 2000, 4000)

    }

    // The approval wait ends with the screen.
    override fun onDestroy() {
        // Stops further ticks of the latest poll. Callbacks already enqueued can still run after
        // this.
        paymentTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Opens a full-screen sheet showing the total, e.g. "Total 5.0 USD". The method list is
     * fetched again on each opening.
     */
    fun showPop() {
        var dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.payment_select)
        dialog.findViewById<TextView>(R.id.fare_total).setText("Total " + total + " USD")

        dialog.findViewById<ImageView>(R.id.backpress).setOnClickListener {
            dialog.dismiss()
        }

        // The sheet is shown at once, and its loading overlay stays until loadpayents gets a
        // reply.
        loadpayents(dialog)



        dialog.show()
    }

    /**
     * Fills the sheet's list from API_GET_PAYMENT_METHOD_BY_DATA. The request uses the session's
     * user token and country, not the code chosen in the country picker.
     */
    fun loadpayents(dialog: Dialog) {

        dialog.findViewById<RecyclerView>(R.id.payment_list).layoutManager =
            LinearLayoutManager(applicationContext)
        dialog.findViewById<RecyclerView>(R.id.payment_list).setHasFixedSize(true)
        var obj = Session.getUserIdToken(applicationContext)
        obj.put("country_name", Session.getCountry(applicationContext).getString("country_name"))
        val request =
            okHttp3.callApi(Constants.API_GET_PAYMENT_METHOD_BY_DATA, obj, applicationContext)

        val call = okHttp3.clientHttp()?.newCall(request);
        val activity: Activity = this@DataServiceList;
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                activity.runOnUiThread {
                    // On failure only the sheet's overlay is hidden; main_content is left as the
                    // layout declares it.
                    dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
                    Toast.makeText(activity.applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show();
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val responseData = response.body!!.string();
                    val jsoOb = JSONObject(responseData)
                    activity.runOnUiThread {
                        if (jsoOb.getString("success").equals("true")) {

                            val methods = jsoOb.getJSONArray("data");


                            // Tapping a method starts saveData and then closes the sheet;
                            // saveData's own progress dialog takes over.
                            val adapter = Adapter(
                                applicationContext,
                                methods,
                                Adapter.OnClickListener { js, view ->

                                    saveData(js);
                                    dialog.dismiss();


                                })

                            dialog.findViewById<RecyclerView>(R.id.payment_list).adapter = adapter;


                        }

                        // The loading views are hidden even when "success" is not "true", which
                        // leaves the list empty.
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view)
                            .setVisibility(View.GONE);
                        dialog.findViewById<RelativeLayout>(R.id.main_content)
                            .setVisibility(View.VISIBLE);

                        // Also hides the activity's overlay, which onCreate already hid.
                        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
                    }
                } else {
                    activity.runOnUiThread {
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
                        Toast.makeText(activity.applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }

        })

    }


    /**
     * Opens a full-screen country picker whose list follows the search box.
     */
    fun showPopCountry() {
        var dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.activity_countries)

        dialog.findViewById<ImageView>(R.id.back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<RecyclerView>(R.id.citylist).layoutManager =
            LinearLayoutManager(applicationContext)
        dialog.findViewById<RecyclerView>(R.id.citylist).setHasFixedSize(true)
        // The first load uses the search box's current text.
        loadCountires(dialog);
        dialog.show()


        // Each text change sends a new request. Replies can arrive in any order, and the last one
        // to arrive sets the adapter.
        dialog.findViewById<EditText>(R.id.search)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    loadCountires(dialog);
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

            })

    }

    /**
     * Requests countries matching the search text from API_COUNTRIES and fills the picker list.
     */
    fun loadCountires(dialog: Dialog) {

        var obj = Session.getUserIdToken(applicationContext)

        // The search text is sent under "search" with the session's user token fields.
        obj.put("search", dialog.findViewById<EditText>(R.id.search).text)
        val request =
            okHttp3.callApi(Constants.API_COUNTRIES, obj, applicationContext)

        val call = okHttp3.clientHttp()?.newCall(request);
        val activity: Activity = this@DataServiceList;
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                activity.runOnUiThread {
                    dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
                    Toast.makeText(activity.applicationContext, "Try again latter!!!" + e.message, Toast.LENGTH_LONG).show();
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val responseData = response.body!!.string();
                    val jsoOb = JSONObject(responseData)
                    activity.runOnUiThread {
                        if (jsoOb.getString("success").equals("true")) {

                            val countries = jsoOb.getJSONArray("data");


                            val adapter = CountryAdapter(
                                applicationContext,
                                countries,
                                CountryAdapter.OnClickListener { js, view ->

                                    findViewById<TextView>(R.id.country_code_1).text =
                                        js.getString("country_code");
                                    dialog.dismiss();


                                })

                            dialog.findViewById<RecyclerView>(R.id.citylist).adapter = adapter;


                        }

                        // The picker's overlay is hidden even when "success" is not "true",
                        // leaving the list as it was.
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view)
                            .setVisibility(View.GONE);
                        findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
                    }
                } else {
                    activity.runOnUiThread {
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).setVisibility(View.GONE);
                        Toast.makeText(activity.applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }

        })

    }


    /**
     * Shows payment methods from the reply's "data" array; each entry needs "name", "description"
     * and "icon". A row click returns that entry's JSONObject to the caller.
     */
    class Adapter(
        val context: Context,
        val items: JSONArray,
        private val onClickListener: OnClickListener
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        // Define the View holder
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            // Store Views of recycler view
            val name: TextView = view.findViewById(R.id.payment_name)
            val mailayout: LinearLayout = view.findViewById(com.app.najashiuser.R.id.main);
            val description: TextView = view.findViewById(R.id.description)
            val flag: ImageView = view.findViewById(R.id.icon)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    com.jallenor.passenger.R.layout.pay_select,
                    parent,
                    false
                )
            )
        }

        // Called during rebinding data to the view
        override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // The row click hands back the same JSONObject bound here. saveData then sends it as
            // "payment", and its "name" becomes the web page title.
            val item = items.get(position) as JSONObject;

            holder.name.text = item.getString("name")
            holder.description.text =  item.getString("description");

            Glide.with(context)
                .load(item.getString("icon"))
                .into(holder.flag)
            holder.mailayout.setOnClickListener { view ->
                onClickListener.onClick(item, view)
            }

        }

        /**
         * Wraps a Kotlin lambda so that callers pass a plain function for row clicks.
         */
        class OnClickListener(val clickListener: (item: JSONObject, view: View) -> Unit) {
            fun onClick(item: JSONObject, view: View) =
                clickListener.invoke(item, view)

        }


        // Returns the size of the list
        override fun getItemCount(): Int {
            return items.length()
        }
    }

    /**
     * Shows countries from a JSONArray with "name", "country_code" and "flag". A row click returns
     * that entry.
     */
    class CountryAdapter(
        val context: Context,
        val items: JSONArray,
        private val onClickListener: OnClickListener
    ) :
        RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
        // Define the View holder
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            // Store Views of recycler view
            val name: TextView = view.findViewById(R.id.cityname)
            val mailayout: LinearLayout = view.findViewById(com.app.najashiuser.R.id.main);
            val code: TextView = view.findViewById(com.app.najashiuser.R.id.country_code)
            val flag: ImageView = view.findViewById(com.app.najashiuser.R.id.flag)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.country_list_lay,
                    parent,
                    false
                )
            )
        }

        // Called during rebinding data to the view
        override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // Each array entry must be a JSONObject, or the cast throws ClassCastException during
            // binding.
            val item = items.get(position) as JSONObject;

            holder.name.text = item.getString("name")
            holder.code.text = item.getString("country_code")

            Glide.with(context)
                .load(item.getString("flag"))
                .into(holder.flag)
            holder.mailayout.setOnClickListener { view ->
                onClickListener.onClick(item, view)
            }

        }

        class OnClickListener(val clickListener: (item: JSONObject, view: View) -> Unit) {
            fun onClick(item: JSONObject, view: View) =
                clickListener.invoke(item, view)

        }


        // Returns the size of the list
        override fun getItemCount(): Int {
            // The row count comes straight from the JSONArray, so an empty "data" array shows an
            // empty list.
            return items.length()
        }
    }

}
