/*
 * Runs the flight booking review and payment screen. It reads passenger counts, passenger details
 * and flight data from the launching intent's extras, fills the flight card, adds up the fares
 * into total, and lists one row per passenger. Saving checks the contact fields, confirms the
 * payment phone, then opens a full-screen dialog that loads payment methods from the server.
 * Picking a method posts the whole booking, and the reply either opens a web payment page, starts
 * a timer that polls the premier booking endpoint, or goes straight to the ticket screen. A
 * country picker reloads its list on each keystroke and writes the chosen flag and dialing code
 * back into the form. The total field and paymentTimer are shared between these steps, and
 * onDestroy cancels the timer.
 */
package com.jallenor.passenger.fragments

import android.annotation.SuppressLint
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
import com.jallenor.passenger.paymentWebview
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

/**
 * Holds the booking state across callbacks: passengerCount is the parsed passenger_data extra,
 * total is built by loadflight and later shown in the payment dialog and sent with the booking,
 * and paymentTimer lets onDestroy stop polling.
 */
class ticketPayment : AppCompatActivity() {

    /**
     * Replaced in onCreate. setPassengerCountAndView reads adult, infant and child from it as
     * strings that must parse as integers.
     */
    var passengerCount = JSONObject()
    /**
     * Only grows: loadflight is its one writer and runs once from onCreate, adding every
     * passenger's fare.
     */
    var total=0;
    /**
     * Set only by checkthreadPayment, so it stays null until a premier payment starts.
     */
    var paymentTimer: Timer? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_payment)

        // The loading overlay covers the screen until loadflight hides it; when there are no
        // extras, nothing in onCreate hides it.
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE
        var extras = intent.extras
        if(extras!=null)
        {
            // A missing passenger_data key becomes the text null after toString, which is not a
            // JSON object, so the constructor throws JSONException.
            passengerCount=JSONObject(extras?.getString("passenger_data").toString())
            // loadflight runs first and fills the contact form. The rows from
            // setPassengerCountAndView are built in a posted block afterwards, so for logged-in
            // users their adult entries can overwrite those form values.
            loadflight(extras)
            setPassengerCountAndView()
        }

        findViewById<TextView>(R.id.app_name).text="Payment & perview"
        findViewById<ImageView>(R.id.back).visibility=View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        // The picker sets the flag and country_code shown next to the phone field, which
        // showdialog and saveflight read back.
        findViewById<LinearLayout>(R.id.select_country).setOnClickListener {
            showPopCountry()
        }
// The checks are nested, so the confirm dialog opens only when first name, last name and phone all
// pass Utils.inputValidate. The second argument differs per field: 3, 3 and 9.
findViewById<AppCompatButton>(R.id.savebooking).setOnClickListener {
    val u = Utils()
    if(u.inputValidate(findViewById<EditText>(R.id.first_name),3)){
        if(u.inputValidate(findViewById<EditText>(R.id.last_name),3)){
            if(u.inputValidate(findViewById<EditText>(R.id.phone),9)){
                showdialog()
            }
        }
    }
}
    }

    @SuppressLint("SetTextI18n")
    private fun setSessionPassenger(fullname: TextView, passport: TextView, key: Int) {
    if(Session.checkLogin(applicationContext))
    {
        // onCreate reaches this only when extras exist, so the !! holds on that path.
        var extras =intent.extras!!
        var json = JSONObject(extras?.getString("passenger_detail").toString())
        // The lookup throws JSONException if no passenger_<key> entry exists, so key must be in
        // 1..number of passengers.
        val passenger = json.getJSONObject("passenger_$key")
        json.put("first_name",passenger.getString("first_name"))
        json.put("last_name",passenger.getString("last_name"))
        json.put("phone",passenger.getString("phone"))
            json.put("passport",passenger.getString("passport"))
            json.put("type",passenger.getString("type"))

        // Only adult entries (Adult or adultwithlap) write the contact form, and each one
        // overwrites the last. For example, keys 1 to 3 of types Child, Adult, Adult make keys 2
        // and 3 both write the form, and key 3's values stay.
        if(passenger.getString("type")=="Adult" || passenger.getString("type")=="adultwithlap")
        {
            Log.e("indata","$passenger")
            findViewById<EditText>(R.id.email).setText(passenger.getString("email"))
            findViewById<EditText>(R.id.first_name).setText(passenger.getString("first_name"))
            findViewById<EditText>(R.id.last_name).setText(passenger.getString("last_name"))
            findViewById<EditText>(R.id.phone).setText(passenger.getString("phone"))
            Glide.with(applicationContext).load(passenger.getString("flag"))
                .into(findViewById<ImageView>(R.id.flag))
            findViewById<TextView>(R.id.country_code).text=passenger.getString("country_code")

        }
        // Row text example: passport ab12 and phone 5551 give "passport AB12 : 5551", and names jo
        // and li give "JO/LI". Locale.ROOT keeps the upper-casing independent of the device
        // language.
        var passportNumber = passenger.getString("passport").uppercase(Locale.ROOT)
        passport.text= "passport " + passportNumber + " : " + passenger.getString("phone")
        fullname.text = passenger.getString("first_name").uppercase(Locale.ROOT) + "/" + passenger.getString("last_name").uppercase(Locale.ROOT)

    }
    }


    @SuppressLint("SetTextI18n")
    private fun setPassengerCountAndView() {
        var adult = passengerCount.getString("adult").toInt()
        var infant = passengerCount.getString("infant").toInt()
        var child = passengerCount.getString("child").toInt()
        // Infants are counted inside the adult figure, so they are taken out here. If infant
        // exceeds adult, the count goes negative and the adult loop runs zero times.
        adult = adult - infant

        // Clearing first keeps a repeated call from stacking duplicate rows.
        findViewById<LinearLayout>(R.id.m_holder).removeAllViews()
        // Posting defers row building until after the current layout pass, which also puts it
        // after loadflight has filled the form.
        findViewById<LinearLayout>(R.id.m_holder).post {
            var key=1
            for (i in 0 until infant) {
                val listLayoutView = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                var listLayout = listLayoutView.findViewById<RelativeLayout>(R.id.add_passenger)
                listLayoutView.findViewById<TextView>(R.id.fullname).text="Passenger ($key) infant"
                // Setting the view id to the key lets a row be found by its passenger number.
                listLayoutView.id=key
                findViewById<LinearLayout>(R.id.m_holder).addView(listLayoutView)
                val fullname = listLayoutView.findViewById<TextView>(R.id.fullname)
                val passport = listLayoutView.findViewById<TextView>(R.id.passport)
                // The key is passed before it is incremented here, and the child and adult loops
                // do the same, so every row gets a distinct key.
                setSessionPassenger(fullname,passport,key)
                key++
                listLayout.setOnClickListener {

                }
            }
            for (i in 0 until child) {
                val listLayoutView = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                var listLayout = listLayoutView.findViewById<RelativeLayout>(R.id.add_passenger)
                listLayoutView.findViewById<TextView>(R.id.fullname).text="Passenger ($key) Child"
                listLayoutView.id=key
                findViewById<LinearLayout>(R.id.m_holder).addView(listLayoutView)
                val fullname = listLayoutView.findViewById<TextView>(R.id.fullname)
                val passport = listLayoutView.findViewById<TextView>(R.id.passport)
                setSessionPassenger(fullname,passport,key)

                listLayout.setOnClickListener {

                }
                key++
            }

            // Adult rows come last, so their keys follow every infant and child key.
            for (i in 0 until adult) {
                val listLayoutView = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                var listLayout = listLayoutView.findViewById<RelativeLayout>(R.id.add_passenger)
                listLayoutView.findViewById<TextView>(R.id.fullname).text="Passenger ($key) Adult"
                listLayoutView.id=key
                findViewById<LinearLayout>(R.id.m_holder).addView(listLayoutView)
                val fullname = listLayoutView.findViewById<TextView>(R.id.fullname)
                val passport = listLayoutView.findViewById<TextView>(R.id.passport)
                setSessionPassenger(fullname,passport,key)

                listLayout.setOnClickListener {

                }
                key++
            }

        }

    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun loadflight(extras: Bundle?) {
        var detail = extras?.getString("passenger_detail")!!
        var passengers = JSONObject(detail)

        var flights = extras?.getString("flight_data")!!
        var flight = JSONObject(flights)

                // Each view is used through ?.apply, so a view missing from the layout is skipped,
                // but each getString still throws when its key is absent.
                findViewById<ImageView>(R.id.airline_img)?.apply {
                    Glide.with(this@ticketPayment)
                        .load(flight.getString("comp_logo"))
                        .into(this)
                }

                findViewById<TextView>(R.id.d_time)?.apply {
                    text = flight.getString("departure_time")
                }
                findViewById<TextView>(R.id.d_city)?.apply {
                    text = flight.getString("from_city")
                }

                // The pattern expects milliseconds and a zone designator such as Z. A
                // departure_date without them makes parse throw ParseException.
                var input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")

                // Built without a locale, so the month name follows the device's default language.
                var format = SimpleDateFormat("MMM dd, yyyy")
                var date = format.format(input.parse(flight.getString("departure_date"))).toString()
                findViewById<TextView>(R.id.duration)?.apply {
                    text = date
                }
                findViewById<TextView>(R.id.nonstop)?.apply {
                    // EEEE gives the full weekday name, and the date variable is reused to hold
                    // it.
                    val sdf = SimpleDateFormat("EEEE")
                    date = sdf.format(input.parse(flight.getString("departure_date")))
                    text = date
                }
                findViewById<TextView>(R.id.a_time)?.apply {
                    text = flight.getString("arrival_time")
                }
                findViewById<TextView>(R.id.a_city)?.apply {
                    text = flight.getString("to_city")
                }

                findViewById<TextView>(R.id.price)?.apply {
                    // The fare string is shown as stored, with a dollar sign in front.
                    text = "$"+flight.getString("fare")
                }

                findViewById<TextView>(R.id.flight_number)?.apply {
                    text = flight.getString("flight_number")
                }

       // length() counts every top-level key, so passenger_detail must hold exactly passenger_1 to
       // passenger_n. Any other key leaves an index with no entry, and getJSONObject throws.
       var count = passengers.length()
      for (i in 1..count){
            val json: JSONObject = passengers.getJSONObject("passenger_$i")

          // This pass matches only type Adult, not adultwithlap, and it clears email instead of
          // filling it. setSessionPassenger can fill email later for logged-in users.
          if(json.getString("type")=="Adult") {
              findViewById<EditText>(R.id.email).setText("")
              findViewById<EditText>(R.id.first_name).setText(json.getString("first_name"))
              findViewById<EditText>(R.id.last_name).setText(json.getString("last_name"))
              findViewById<EditText>(R.id.phone).setText(json.getString("phone"))
              Glide.with(applicationContext).load(json.getString("flag"))
                  .into(findViewById<ImageView>(R.id.flag))
              findViewById<TextView>(R.id.country_code).text=json.getString("country_code")
            }
            // The fare must be an integer string, because toInt throws NumberFormatException on a
            // value such as 120.50. Fares 100 and 80 give total 180, shown as "USD 180".
            var fare= json.getString("fare").toInt()
           total+=fare
        }
        findViewById<TextView>(R.id.total_fare).text="USD $total"
        // Picks the wording: a count of 1 gives "For 1 passenger", and 3 gives "For 3 passengers".
        if(passengers.length()>1){
            findViewById<TextView>(R.id.passengercount).text="For ${passengers.length()} passengers"
        }else{
            findViewById<TextView>(R.id.passengercount).text="For ${passengers.length()} passenger"
        }
        // The overlay from onCreate is hidden only once the whole summary has been filled.
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE

    }

    /**
     * Asks the user to confirm the payment phone, built from country_code and phone. Because
     * setCancelable is false, only Yes or No closes it, and Yes opens the payment method dialog.
     */
    fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Confirm ticket booking with payment phone ${findViewById<TextView>(R.id.country_code).text.toString()} ${findViewById<EditText>(R.id.phone).text.toString()}")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id ->
                dialog.dismiss()
                showPop()
            }
            .setNegativeButton("No") { dialog, id -> // Action for 'NO' Button
                dialog.dismiss()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Posts the booking with the chosen payment method in json and routes on the reply. The body
     * combines passenger_detail as a zero-based array, the flight extra's flights object, the
     * session user id, the contact form and total.
     */
    fun saveflight(json: JSONObject) {
        var extras =intent.extras
        // The progress dialog cannot be cancelled by the user. Each reply branch below either
        // dismisses it or finishes the activity.
        val progressDialog =
            Utils().setProgressDialog(this,  "please wait ... \n check your phone with payment popup")
        progressDialog.setCancelable(false) // blocks UI interaction
        progressDialog.show()
        var call: Call? = null
        var detail = extras?.getString("passenger_detail")!!
        var passengers = JSONObject(detail)
        var jsonarray= JSONArray()

        Log.d("jsonlenght","="+passengers)
        // passenger_i goes to array index i-1, so passenger_1 and passenger_2 fill indexes 0 and
        // 1.
        for (i in 1..passengers.length())
        {
            jsonarray.put(i-1,passengers.getJSONObject("passenger_$i"))
        }
        var flight_data= JSONObject()
        // Reads the flight extra, not the flight_data used by loadflight, and expects its flights
        // object to carry schedule_id and _id.
        var flights = extras?.getString("flight")!!
        var schedule = JSONObject(flights).getJSONObject("flights")
        flight_data.put("passenger_detail",jsonarray)
        flight_data.put("count","${passengers.length()}")
        flight_data.put("schedule_id",schedule.getString("schedule_id"))
        flight_data.put("flight_id",schedule.getString("_id"))
        flight_data.put("payment_phone",extras?.getString("payment_phone"))
        flight_data.put("user_id",Session.user(applicationContext).getString("user_id"))
        flight_data.put("payment",json)
        flight_data.put("country_code",findViewById<TextView>(R.id.country_code).text)
        flight_data.put("email",findViewById<EditText>(R.id.email).text)
        flight_data.put("first_name",findViewById<EditText>(R.id.first_name).text)
        flight_data.put("last_name",findViewById<EditText>(R.id.last_name).text)
        // This later put replaces the payment_phone copied from the extra above. For example, code
        // +1 and phone 5551234 give "+1 5551234".
        flight_data.put("payment_phone",findViewById<TextView>(R.id.country_code).text.toString()+" "+findViewById<EditText>(R.id.phone).text.toString())
        flight_data.put("payment",json)
        // Sent as a string, such as "180".
        flight_data.put("total",total.toString())

        // call stays null when clientHttp returns null, and the !! below then throws
        // NullPointerException.
        val request = okHttp3.callApi(Constants.API_SAVE_BOOKING, flight_data, applicationContext)
        okHttp3.clientHttp()?.let { client ->
            call = client.newCall(request)
        }
        call!!.enqueue(object : Callback {
            // OkHttp runs callbacks on a background thread, so the dialog and toast work is posted
            // to the main looper.
            override fun onFailure(call: Call, e: IOException) {
     Log.e("Main", "Try again latter!!!" + e.message)
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    progressDialog.dismiss()

                    Toast.makeText(
                        applicationContext,
                        "Try again latter!!!" + e.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            override fun onResponse(call1: Call, response: Response) {
                // A non-2xx reply closes the progress dialog and tells the user.
                if (response.isSuccessful) {
                    // The body is read and parsed on the OkHttp thread, so only the parsed object
                    // crosses to the UI thread.
                    val myResponse = response.body!!.string()
                    val jsoOb = JSONObject(myResponse)
                    runOnUiThread {
                        if (jsoOb.getString("success") == "true") {
                            // The server reply picks the flow. A payment_type plus url opens the
                            // web payment page. A premier payment starts polling.
                            // Anything else counts as already booked and opens the ticket screen.
                            if(jsoOb.has("payment_type") && jsoOb.has("url")){
                                var intent = Intent(applicationContext,paymentWebview::class.java)
                                intent.putExtra("url",jsoOb.getString("url"))
                                // The title is the chosen method's name, and the whole booking
                                // payload travels to the web page screen as passenger_detail.
                                intent.putExtra("title",json.getString("name"))
                                intent.putExtra("passenger_detail",flight_data.toString())
                                progressDialog.dismiss()
                                startActivity(intent)
                            }else if(jsoOb.has("payment") && jsoOb.getString("payment")=="premier"){
                                var tranid = jsoOb.getString("tran_id")
                                var timer = jsoOb.getString("timer")
                                // timer must be an integer string. It becomes the tick limit, and
                                // the booking payload is reused as the body of every poll.
                                checkthreadPayment(tranid,flight_data,timer.toInt())
                                progressDialog.dismiss()
                            }else{
                               Toast.makeText(applicationContext,"Ticket booked successfully",Toast.LENGTH_LONG).show()
                                // ticket_detail carries the full server reply to ticketDonwload,
                                // and finish takes this screen off the back stack.
                                var intent = Intent(applicationContext,ticketDonwload::class.java)
                                 intent.putExtra("ticket_detail",jsoOb.toString())
                                startActivity(intent)
                                finish()
                            }

                        } else {
                            progressDialog.dismiss()
                            Toast.makeText(
                                applicationContext,
                                jsoOb.getString("message"),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }

                } else {
                    // Closes the unread body so its connection is released.
                    response.close()
                    runOnUiThread {
                        progressDialog.dismiss()
                        Toast.makeText(applicationContext, "Try again latter!!!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })

    }

    /**
     * This polls the premier booking endpoint until the server reports success or the tick count
     * runs out. totalTime is the allowed count from the server, and js is the booking payload sent
     * on each poll.
     */
    internal fun checkthreadPayment(tranid: String, js: JSONObject, totalTime: Int) {
        // Counts polls from 1 and is sent with each poll as timer.
        var tick = 1
        var progressDialog =
            Utils().setProgressDialog(this, "Please approve your payment in $totalTime second")
        progressDialog.setCancelable(false) // blocks UI interaction
        // Changes the caller's own object, so the flight_data from saveflight gains tran_id, timer
        // and total_time.
        js.put("tran_id",tranid)
        var timer = Timer()
        // Kept in a field so onDestroy can cancel it if the user leaves during the wait.
        paymentTimer = timer
        progressDialog.show()
        // The first poll runs after 2 s, then one runs every 4 s. Each tick hops onto the UI
        // thread, so tick and js are only changed there.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    js.put("timer",tick)
                    js.put("total_time",totalTime)
                    // Each tick enqueues a new request without waiting for the previous one, so
                    // several polls can be in flight when replies are slow.
                    val request = okHttp3.callApi(Constants.API_PREMIER_BOOKING, js, applicationContext)
                    var call: Call? = null
                    okHttp3.clientHttp()?.let { client ->
                        call = client.newCall(request)
                    }
                    call!!.enqueue(object : Callback {
                        // A network failure only shows a toast. The timer keeps running, and the
                        // next tick polls again.
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Main", "Try again latter!!!" + e.message)
                            val mainHandler = Handler(Looper.getMainLooper())
                            mainHandler.post {
                                Toast.makeText(
                                    applicationContext,
                                    "Try again latter!!!" + e.message,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }

                        override fun onResponse(call1: Call, response: Response) {
                            // A non-2xx reply does nothing here, and polling carries on at the
                            // next tick.
                            if (response.isSuccessful) {
                                val myResponse = response.body!!.string()
                                val json = JSONObject(myResponse)
                                Log.d("Reponse::",""+json)
                                runOnUiThread {
                                    // Only the first success of polls sent before it counts: it
                                    // finishes the screen.
                                    if (json.getString("success") == "true" && !isFinishing) {
                                        // Cancelling stops further ticks, but replies already in
                                        // flight still arrive. The isFinishing check drops any
                                        // later success.
                                        timer.cancel()
                                        progressDialog.dismiss()
                                        Toast.makeText(applicationContext,"Ticket booked successfully",Toast.LENGTH_LONG).show()
                                        var intent = Intent(applicationContext,ticketDonwload::class.java)
                                        intent.putExtra("ticket_detail",json.toString())
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        // A failure reply ends the wait when it carries "exit".
                                        // Otherwise polling keeps going until the tick limit.
                                        if(json.has("exit"))
                                        {
                                            timer.cancel()
                                            progressDialog.dismiss()
                                            Toast.makeText(
                                                applicationContext,
                                                json.getString("message"),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }

                                    }
                                }

                            }
                        }
                    })


                    // The count is checked both before and after the increment, so polling stops
                    // after totalTime-1 ticks. For example, totalTime=5 gives polls at ticks 1 to 4,
                    // about 2 s to 14 s after start. With totalTime=1, one poll is sent and then the
                    // timer stops.
                    if (tick==totalTime){
                        timer.cancel()
                        progressDialog.dismiss()
                    }
                    tick++
                    if (tick==totalTime){
                        timer.cancel()
                        progressDialog.dismiss()
                    }
                }

            }
        }, 2000, 4000)


    }

    // The approval wait ends with the screen.
    override fun onDestroy() {
        // Timer.cancel can be called more than once, so this holds even after polling has already
        // stopped it. A null value means polling never started.
        paymentTimer?.cancel()
        super.onDestroy()
    }

    fun showPop() {
        // Full-screen dialog with the total and the payment method list. A total of 180 shows
        // "Total 180.00 USD".
        var dilog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
         dilog.setContentView(R.layout.payment_select)
        dilog.findViewById<TextView>(R.id.fare_total).text="Total $total"+".00 USD"
        dilog.findViewById<ImageView>(R.id.backpress).setOnClickListener {
                dilog.dismiss()
            }

            loadpayents(dilog)
           dilog.show()

    }

    /**
     * Requests payment methods for the user's saved country and binds them into the dialog list.
     * On a failed call nothing changes, so the dialog's loading overlay stays up. When success is
     * not "true", the overlay is hidden and the list stays empty.
     */
    fun loadpayents(dilog: Dialog) {
        dilog.findViewById<RecyclerView>(R.id.payment_list).apply {
            layoutManager = LinearLayoutManager(applicationContext)
            setHasFixedSize(true)
        }

        // The session token object is the request body, with country_name added to it.
        val json = Session.getUserIdToken(applicationContext)
       json.put("country_name",Session.getCountry(applicationContext).getString("country_name"))
        val request = okHttp3.callApi(Constants.API_GET_PAYMENT_METHOD, json, applicationContext)
        var call: Call? = null
        okHttp3.clientHttp()?.let { client ->
            call = client.newCall(request)
        }
        // call?. skips the request when clientHttp returned null, so the dialog then stays on its
        // loading overlay.
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Called when there is a failure or timeout
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call1: Call, response: Response) {
                if (response.isSuccessful) {
                    response.body!!.apply {
                        val myResponse = string()
                        val json = JSONObject(myResponse)
                        runOnUiThread {
                            if (json.getString("success") == "true") {
                                val jsonList = json.getJSONArray("data")
                                // Choosing a method closes the dialog and passes that method
                                // object to saveflight. Its name later becomes the web page title.
                                val onClickListener = Adapter.OnClickListener { json, _ ->
                                    saveflight(json)
                                    dilog.dismiss()
                                }
                                val adapter =
                                    Adapter(applicationContext, jsonList, onClickListener)
                                dilog.findViewById<RecyclerView>(R.id.payment_list).adapter = adapter
                            }
                            dilog.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                                View.GONE
                            dilog.findViewById<RelativeLayout>(R.id.main_content).visibility =
                                View.VISIBLE
                            // The activity's own overlay is hidden as well, in case it is still
                            // showing.
                            findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                                View.GONE
                        }

                    }
                }
            }
        })
    }

    /**
     * Queries the countries matching the search text and binds a new adapter on each reply. It
     * runs once when the picker opens and again after every edit, so replies can arrive out of
     * order, and the last one to arrive sets the list.
     */
    fun loadCountires(dialog: Dialog) {
        val json = Session.getUserIdToken(applicationContext)
        json.put("search",dialog.findViewById<EditText>(R.id.search).text)
        val request = okHttp3.callApi(Constants.API_COUNTRIES, json, applicationContext)
        var call: Call? = null
        okHttp3.clientHttp()?.let { client ->
            call = client.newCall(request)
        }
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Called when there is a failure or timeout
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call1: Call, response: Response) {
                if (response.isSuccessful) {
                    response.body!!.apply {
                        val myResponse = string()
                        val json = JSONObject(myResponse)
                        runOnUiThread {
                            if (json.getString("success") == "true") {
                                val jsonList = json.getJSONArray("data")
                                // Choosing a country writes its flag and country_code into the
                                // activity's form. showdialog and saveflight read that form later.
                                val onClickListener = CountryAdapter.OnClickListener { json, _ ->
                                    Glide.with(applicationContext).load(json.getString("flag")).into(findViewById<ImageView>(R.id.flag))
                                    findViewById<TextView>(R.id.country_code).text=json.getString("country_code")
                                    dialog.dismiss()
                                }
                                val adapter =
                                    CountryAdapter(applicationContext, jsonList, onClickListener)
                                dialog.findViewById<RecyclerView>(R.id.citylist).adapter = adapter
                            }
                            dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                                View.GONE
                            findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                                View.GONE
                        }

                    }
                }
            }
        })
    }
    /**
     * The list is loaded before the watcher is attached, so the first query uses whatever the
     * search field holds when the dialog opens.
     */
    fun showPopCountry() {
        var dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.activity_countries)
        dialog.findViewById<ImageView>(R.id.back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<RecyclerView>(R.id.citylist).apply {
            layoutManager = LinearLayoutManager(applicationContext)
            setHasFixedSize(true)
        }
        loadCountires(dialog)
        dialog.show()

        dialog.findViewById<EditText>(R.id.search).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every edit sends a new query at once, with no delay, so there is one request per
            // keystroke.
            override fun afterTextChanged(editable: Editable) {

                loadCountires(dialog)
            }
        })

    }



    /**
     * Binds the payment method array. Each item must hold name, description and icon, and a tap
     * passes that item and the view to the listener.
     */
    class Adapter(val context: Context,val methods: JSONArray,private val onClickListener: OnClickListener) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView=view.findViewById(R.id.payment_name)
            val mailayout: LinearLayout=view.findViewById(com.app.najashiuser.R.id.main)
            val description: TextView=view.findViewById(R.id.description)
            val icon: ImageView=view.findViewById(R.id.icon)

        }

        // Callback functions
        class OnClickListener(val clickListener: (method: JSONObject, view: View) -> Unit) {
            /**
             * Wraps a lambda, so the adapter calls it with the item object and the tapped view.
             */
            fun onClick(method: JSONObject, view: View) = clickListener(method, view)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Display the item view
            val adapterLayout =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pay_select, parent, false)

            return ViewHolder(adapterLayout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Display list
            val method = methods.get(position) as JSONObject
            holder.name.text = method.getString("name")
            holder.description.text = method.getString("description")
            // Glide loads the icon URL asynchronously into the holder's recycled image view.
            Glide.with(context).load(method.getString("icon")).into(holder.icon)
            holder.mailayout.setOnClickListener {
                onClickListener.onClick(method, it)
            }
        }
        override fun getItemCount(): Int {
            // The row count is the array length, so an empty array shows no rows.
            return methods.length()
        }

    }

    /**
     * Follows the same pattern as Adapter, for countries. Each item needs name, country_code and
     * flag.
     */
    class CountryAdapter(val context: Context,val countries: JSONArray,private val onClickListener: OnClickListener) :
        RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView=view.findViewById(R.id.cityname)
            val mailayout: LinearLayout=view.findViewById(com.app.najashiuser.R.id.main)
            val code: TextView=view.findViewById(com.app.najashiuser.R.id.country_code)
            val flag: ImageView=view.findViewById(com.app.najashiuser.R.id.flag)

        }

        // Callback functions
        class OnClickListener(val clickListener: (country: JSONObject, view: View) -> Unit) {
            fun onClick(country: JSONObject, view: View) = clickListener(country, view)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Display the item view
            val adapterLayout =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.country_list_lay, parent, false)

            return ViewHolder(adapterLayout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Display list
            val country = countries.get(position) as JSONObject
            holder.name.text = country.getString("name")
            holder.code.text = country.getString("country_code")
            Glide.with(context).load(country.getString("flag")).into(holder.flag)
            // The listener is set on every bind, so a recycled holder always reports the country
            // it currently shows.
            holder.mailayout.setOnClickListener {
                onClickListener.onClick(country, it)
            }
        }
        override fun getItemCount(): Int {
            // An empty reply array gives an empty picker list.
            return countries.length()
        }

    }
}
