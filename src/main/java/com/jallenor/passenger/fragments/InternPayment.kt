/*
 * Runs the checkout screen for an international booking. It reads the fare, route and passenger
 * data passed as JSON strings in the intent extras, shows the total, and builds one tappable row
 * per passenger: infants first, then children, then adults. Each row opens a form dialog whose
 * save writes that passenger into passengerObject under "passenger_<n>". Once the contact fields
 * pass validation, a full-screen dialog lists the payment methods loaded from the server.
 * saveflight, checkthreadPayment and CreatePremierorder build the later booking, approval-polling
 * and trip requests and hand them to separate callback and task classes. Every request is enqueued
 * on OkHttp, and the UI is updated afterwards through runOnUiThread or a main-looper Handler.
 */
package com.jallenor.passenger.fragments

import android.app.AlertDialog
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
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenor.passenger.R
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimeZone

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.Validator
import unnamed.okHttp3

/**
 * Requires the extras "flight_data", "comission", "passenger_data" and "passenger_detail";
 * onCreate dereferences the extras with !! and parses them straight away, so a missing or
 * malformed value throws while the screen is being created.
 */
class InternPayment : AppCompatActivity(){
    var Jarray: JSONArray? = null
    /**
     * Holds one JSON object per passenger under the keys "passenger_1" to "passenger_N". onCreate
     * replaces it with the parsed "passenger_detail" extra, savePassenger writes entries into it,
     * and saveflight reads the entries back in key order.
     */
    var passengerObject: JSONObject? = JSONObject()

    /**
     * Maps each row number, as a string, to "Infant", "Child" or "Adult". setPassengerCountAndView
     * rebuilds it whenever the rows are rebuilt.
     */
    var passengerValidate = JSONObject()
    /**
     * Parsed "passenger_data" extra: the counts "adult", "child" and "infant" stored as numeric
     * strings, plus from_code, to_code, from_city, to_city and date for the header.
     */
    var passengerCount = JSONObject()
    /**
     * Reassigned from intent.extras in several methods, so it always holds the extras the activity
     * was started with.
     */
    var bundle = Bundle()
    /**
     * Set by checkthreadPayment so that onDestroy can cancel the approval polling. It stays null
     * until a payment has been started.
     */
    var approvalTimer: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inern_payment)
        // The loading overlay is shown here and hidden again at the end of this method, after the
        // header and the passenger rows have been queued.
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE
        bundle = intent.extras!!
        // Only the "Price" object is kept for the fare. flight_data without that key throws a
        // JSONException.
        var flightData = JSONObject("${bundle.getString("flight_data")}").getJSONObject("Price")
        var comission = bundle.getString("comission")
        // Total = TotalDisplayFare + comission, truncated by toInt. For example, "412.75" plus
        // "20" gives 432.75, which is shown as "$432". A null comission counts as 0.0, and a
        // non-numeric one throws NumberFormatException.
        findViewById<TextView>(R.id.price).text = "$"+(flightData.getString("TotalDisplayFare").toDouble()+(comission?.toDouble() ?:0.0)).toInt().toString()
        passengerCount = JSONObject("${bundle.getString("passenger_data")}")
        passengerObject = JSONObject("${bundle.getString("passenger_detail")}")
        findViewById<TextView>(R.id.d_city).text =passengerCount.getString("from_code")
        findViewById<TextView>(R.id.a_city).text =passengerCount.getString("to_code")
        findViewById<TextView>(R.id.timer).text =passengerCount.getString("date")
        findViewById<TextView>(R.id.app_name).text = passengerCount.getString("from_city")+" "+passengerCount.getString("to_city")
        // The rows depend on passengerCount, so this call has to come after the parse above.
        setPassengerCountAndView()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatButton>(R.id.savebooking).setOnClickListener {

            // The checks run in this order: phone, first name, last name, email length, then email
            // format. The payment dialog opens only if all five pass. Any failure skips the early
            // return and falls through to the snackbar below.
            if(Utils().inputValidate(findViewById<EditText>(R.id.phone), 9)){

                if(Utils().inputValidate(findViewById<EditText>(R.id.first_name), 3)){

                    if(Utils().inputValidate(findViewById<EditText>(R.id.last_name), 3)){
                        if(Utils().inputValidate(findViewById<EditText>(R.id.email), 9)){
                            if(Validator.isValidEmail(findViewById<EditText>(R.id.email))){
                                showdialog()
                                return@setOnClickListener
                            }


                        }
                    }
                }
            }
            // Reached on the first failed check, so one message covers every missing or invalid
            // contact field.
            var snack = Snackbar.make(findViewById<RelativeLayout>(R.id.maind), "Please fill contact detail before payment", Snackbar.LENGTH_LONG)
            snack.show()

        }

        findViewById<NestedScrollView>(R.id.main).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
    }
    private fun showdialog() {
        // Full-screen, title-less dialog for choosing the payment method.
        val inputDialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        inputDialog.setContentView(R.layout.payment_select);
        bundle = intent.extras!!
        var flightData = JSONObject("${bundle.getString("flight_data")}").getJSONObject("Price")
        var comission = bundle.getString("comission")
        // Repeats the total calculation from onCreate and truncates it the same way, but shows it
        // as "Total 432 USD" instead of "$432".
        inputDialog.findViewById<TextView>(R.id.fare_total).text = "Total "+(flightData.getString("TotalDisplayFare").toDouble()+(comission?.toDouble() ?:0.0)).toInt().toString()+" USD"
        inputDialog.findViewById<ImageView>(R.id.backpress).setOnClickListener {
            inputDialog.dismiss()
        }
        // Fills the payment list asynchronously. The dialog is shown before the list arrives, and
        // loadpayents reveals its content when the response comes in.
        loadpayents(inputDialog)
        inputDialog.show()
    }


    //FILL A PASSENGER ROW (AND THE CONTACT FIELDS FOR AN ADULT) FROM THE SAVED PASSENGER DETAIL
    private fun setSessionPassenger(fullname: TextView, pass:TextView, indexer:Int) {
        // Runs only for a logged-in session. Otherwise the row keeps its "Passenger (n) ..."
        // placeholder label.
        if (Session.checkLogin(applicationContext)) {

            bundle = intent.extras!!
            // This local object shadows the field and is parsed fresh from the extras, so the row
            // is prefilled from the data passed in at start, not from later saves.
            var passengerObject = JSONObject("${bundle.getString("passenger_detail")}")
            // getJSONObject throws if "passenger_<indexer>" is absent. While logged in, the extras
            // therefore need an entry for every row number.
            val jsonObject = passengerObject.getJSONObject("passenger_"+indexer)
            passengerObject.put("first_name", jsonObject.getString("first_name"))
            passengerObject.put("last_name", jsonObject.getString("last_name"))
            passengerObject.put("phone", jsonObject.getString("phone"))
            passengerObject.put("passport", jsonObject.getString("passport"))
            passengerObject.put("type", jsonObject.getString("type"))
            // Only adult entries fill the activity's contact fields. Adult rows are built last in
            // ascending order, so with several adults the highest-numbered one ends up in the
            // fields.
            if(jsonObject.getString("type").equals("Adult")){
                Log.e("indata", "${jsonObject}")
                this.findViewById<EditText>(R.id.email).setText(jsonObject.getString("email"))
                this.findViewById<EditText>(R.id.first_name).setText(jsonObject.getString("first_name"))
                this.findViewById<EditText>(R.id.last_name).setText(jsonObject.getString("last_name"))
                this.findViewById<EditText>(R.id.phone).setText(jsonObject.getString("phone"))
                // Loads the flag image from the URL stored in the passenger entry into the contact
                // section's flag view.
                Glide.with(this.applicationContext).load(jsonObject.getString("flag")).into(this.findViewById<ImageView>(R.id.flag));
                this.findViewById<TextView>(R.id.country_code).setText(jsonObject.getString("country_code"))
            }
            // Produces, for example, "passport AB123 : 5550100" from passport "ab123" and phone
            // "5550100".
            pass.setText("passport "+jsonObject.getString("passport").uppercase()+" : "+ jsonObject.getString("phone"))
            // The row title becomes FIRST/LAST in upper case, which replaces the "Passenger (n)"
            // placeholder. adultAndChild checks for that placeholder before it prefills its form.
            fullname.setText(jsonObject.getString("first_name").uppercase()+"/"+jsonObject.getString("last_name").uppercase())

        }
    }

    //SETUP PASSENGER NUMBER AND VIEW BY ADULT OR CHILD AND INFANT

    private fun setPassengerCountAndView() {
        // The counts arrive as strings. toInt throws NumberFormatException on anything
        // non-numeric.
        val adult = passengerCount.getString("adult").toInt()
        val infant = passengerCount.getString("infant").toInt()
        val child = passengerCount.getString("child").toInt()
        passengerValidate = JSONObject()
        // Clears earlier rows so that a rebuild doesn't duplicate them.
        this.findViewById<LinearLayout>(R.id.m_holder).removeAllViews()

        // post defers building the rows until the holder has been laid out. The rows therefore
        // appear after onCreate has already hidden the overlay.
        this.findViewById<LinearLayout>(R.id.m_holder).post {
            // One counter numbers the rows across all three types. With 1 infant, 2 children and 1
            // adult, the infant is 1, the children are 2 and 3, and the adult is 4, matching the
            // keys passenger_1 to passenger_4.
            var count = 1
            // The range 0..infant-1 is empty when the count is 0, so no row is added. The same
            // holds for the child and adult loops.
            for (num in 0..infant-1){
                val convertView: View = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                val add = convertView.findViewById<RelativeLayout>(R.id.add_passenger)
                convertView.findViewById<TextView>(R.id.fullname).text = "Passenger ("+count.toString()+") infant"
                passengerValidate.put(count.toString(), "Infant")
                // The row view's id equals its passenger number.
                convertView.setId(count)
                this.findViewById<LinearLayout>(R.id.m_holder).addView(convertView)
                val fullnme = convertView.findViewById<TextView>(R.id.fullname)
                val fullpass = convertView.findViewById<TextView>(R.id.passport)
                // Prefills this row from the session data before its click listener is attached.
                setSessionPassenger(fullnme, fullpass,count)
                // each row keeps its own passenger number
                val passengerNumber = count
                // The tap opens the form with this row's own label views, so a save updates only
                // this row.
                add.setOnClickListener{
                    adultAndChild(fullnme, fullpass,passengerNumber, "Infant")
                }
                count++
            }

            for (num in 0..child-1){
                val convertView: View = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                val add = convertView.findViewById<RelativeLayout>(R.id.add_passenger)
                convertView.findViewById<TextView>(R.id.fullname).text = "Passenger ("+count.toString()+") Child"
                convertView.setId(count)
                this.findViewById<LinearLayout>(R.id.m_holder).addView(convertView);
                passengerValidate.put(count.toString(), "Child")
                val fullnme = convertView.findViewById<TextView>(R.id.fullname)
                val fullpass = convertView.findViewById<TextView>(R.id.passport)
                setSessionPassenger(fullnme, fullpass,count)
                val passengerNumber = count
                add.setOnClickListener{
                    adultAndChild(fullnme, fullpass,passengerNumber, "Child")
                }
                count++
            }

            for (num in 0..adult-1){
                val convertView: View = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                val add = convertView.findViewById<RelativeLayout>(R.id.add_passenger)
                convertView.findViewById<TextView>(R.id.fullname).text = "Passenger ("+count.toString()+") Adult"
                passengerValidate.put(count.toString(), "Adult")
                convertView.setId(count)
                this.findViewById<LinearLayout>(R.id.m_holder).addView(convertView)
                val fullnme = convertView.findViewById<TextView>(R.id.fullname)
                val fullpass = convertView.findViewById<TextView>(R.id.passport)
                setSessionPassenger(fullnme, fullpass,count)
                val passengerNumber = count
                // Adults open the same form as children, with the "Adult" type controlling the
                // birth-date range.
                add.setOnClickListener{
                    adultAndChild(fullnme, fullpass,passengerNumber, "Adult")
                }
                count++
            }
        }
    }

    //SHOW DIALOG BOX FOR PASSENGER DETAIL INPUT OR SELECT
    private fun adultAndChild(fullname: TextView, pass:TextView, indexer:Int, type: String) {
        // Each tap creates a new dialog, so nothing typed into an earlier form that was closed
        // without saving is carried over.
        val inputDialog = Dialog(this)
        // Infants get their own layout. savePassenger also skips phone and email validation for
        // them.
        if (type.equals("Infant")) {
            inputDialog.setContentView(R.layout.pinternational_list_infant);
        } else {
            inputDialog.setContentView(R.layout.pinternational_list_adult);
        }
        // The dialog stretches to full width and takes only the height its content needs.
        inputDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the lower fields
        // stay reachable.
        inputDialog.getWindow()?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val first_name = inputDialog.findViewById<EditText>(com.app.najashiuser.R.id.first_name)
        val last_name = inputDialog.findViewById<EditText>(com.app.najashiuser.R.id.last_name)
        val passport_number = inputDialog.findViewById<EditText>(com.app.najashiuser.R.id.passport_number)
        val phone = inputDialog.findViewById<EditText>(com.app.najashiuser.R.id.phone)
        val title = inputDialog.findViewById<TextView>(R.id.title)
        val select_country = inputDialog.findViewById<LinearLayout>(com.app.najashiuser.R.id.select_country)

        inputDialog.findViewById<ImageView>(com.app.najashiuser.R.id.close).setOnClickListener {
            inputDialog.dismiss()
        }
        // The country picker receives this form and its passenger index, so a selection can be
        // tied to this passenger.
        select_country.setOnClickListener {
            showPop(inputDialog, indexer)
        }
        val savepassenger = inputDialog.findViewById<AppCompatButton>(com.app.najashiuser.R.id.savepassenger)
        // Leaving the phone field triggers a user lookup by that number, which may fill the name
        // and passport fields.
        inputDialog.findViewById<EditText>(R.id.phone).setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                getUserDetail(inputDialog)
            }
        }
        // Once the email field gains focus, the keyboard is kept visible from then on.
        inputDialog.findViewById<EditText>(R.id.email).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                inputDialog.getWindow()!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
            }
        }
        inputDialog.findViewById<EditText>(R.id.email).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                inputDialog.getWindow()!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
            }
        }


        // The save button gets the form fields, the row index and both row label views, so the
        // save can update passengerObject and this row together.
        savepassenger.setOnClickListener(InternPaymentClickListener(type, first_name, last_name, phone, inputDialog, this, indexer, pass, fullname, inputDialog.findViewById(R.id.email)))
        // The form is prefilled only when the row title no longer holds the "Passenger (n)"
        // placeholder, which means a save or a session prefill has already replaced it.
        if (!fullname.text.toString().contains("Passenger")) {
            // getJSONObject throws when the entry is missing, and each getString below throws on a
            // missing key.
            var js = passengerObject?.getJSONObject("passenger_" + indexer)
            if (js != null) {
                inputDialog.findViewById<EditText>(R.id.first_name).setText(js.getString("first_name"))
                inputDialog.findViewById<EditText>(R.id.last_name).setText(js.getString("last_name"))
                inputDialog.findViewById<EditText>(R.id.phone).setText(js.getString("phone"))
                inputDialog.findViewById<EditText>(R.id.passport_number).setText(js.getString("passport"))
                inputDialog.findViewById<EditText>(R.id.passport_expire).setText(js.getString("passport_expire"))
                inputDialog.findViewById<EditText>(R.id.datebirth).setText(js.getString("date_birth"))
                inputDialog.findViewById<EditText>(R.id.email).setText(js.getString("email"))
                Glide.with(this.applicationContext).load(js.getString("flag"))
                    .into(inputDialog.findViewById<ImageView>(R.id.flag));
                inputDialog.findViewById<TextView>(R.id.country_code)
                    .setText(js.getString("country_code"))
            }
        }
        // Shows, for example, "Passenger detail - Child".
        title.setText("Passenger detail - "+type);

        inputDialog.findViewById<EditText>(R.id.passport_expire).setOnClickListener{
            var datetexter = inputDialog.findViewById<EditText>(R.id.passport_expire).text.toString();
            // With the field empty, the upper limit becomes today plus ten years. Otherwise the
            // date already entered is the limit, so the picker range runs from today to that date.
            if (datetexter.equals("")){
                datetexter= dateSubtractor(10);
            }
            datePickerViewPass(datetexter, inputDialog.findViewById<EditText>(R.id.passport_expire))
        }

        inputDialog.findViewById<EditText>(R.id.datebirth).setOnClickListener{

            // Adults may pick a birth date between 100 and 10 years before today.
            if (type.equals("Adult")){
                datePickerViewBirth(dateSubtractor(-10), inputDialog.findViewById<EditText>(R.id.datebirth), dateSubtractor(-100))

            }else if (type.equals("Child")){
                // Children are limited to between 12 and 2 years before today.
                datePickerViewBirth(dateSubtractor(-2), inputDialog.findViewById<EditText>(R.id.datebirth), dateSubtractor(-12))

            }else{
                // Infants are limited to between 2 years before today and today.
                datePickerViewBirth(dateSubtractor(0), inputDialog.findViewById<EditText>(R.id.datebirth), dateSubtractor(-2))

            }
        }
        // Display the dialog
        inputDialog.show()


    }
    /**
     * Despite the name, a positive cut moves forward and a negative one moves back.
     * dateSubtractor(-12) gives the date twelve years ago as yyyy-MM-dd in the device time zone.
     */
    fun dateSubtractor(cut: Int) : String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        val c = Calendar.getInstance()
        c.setTime(date)
        // Calendar.add on YEAR clamps an invalid day. A 29 February start moved by a non-leap
        // number of years becomes 28 February.
        c.add(Calendar.YEAR, cut)
        return sdf.format(c.time)

    }
    fun datePickerViewPass(formattedDate:  String, input: EditText) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The text must be yyyy-MM-dd. Anything else makes parse throw ParseException before the
        // picker opens.
        val date = sdf.parse(formattedDate)
        val validateTodate = date.time
        val validateFromdate = Date().time

        val displayFormat = SimpleDateFormat("MMMM dd, yyyy")



        // The selectable range runs from now to the parsed date, and the picker opens on the
        // current month.
        val calendarConstraints = CalendarConstraints.Builder()
            .setOpenAt(validateFromdate)
            .setStart(validateFromdate)
            .setEnd(validateTodate)
            .build()
        val builder = MaterialDatePicker.Builder.datePicker()
        // The title shows the latest allowed date in a long form such as "March 01, 2030".
        builder.setTitleText(displayFormat.format(date))
        builder.setCalendarConstraints(calendarConstraints)
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            // MaterialDatePicker reports the selection as UTC midnight milliseconds. Formatting in
            // UTC keeps the picked day, while the device zone would show the previous day for
            // zones west of UTC.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            input.setText(sdf.format(Date(it)))
        }


        picker.show(supportFragmentManager, "materialDatePicker")

    }

    /**
     * Same as datePickerViewPass, but with an explicit start date. formattedDate is the latest
     * allowed date and start is the earliest, both as yyyy-MM-dd.
     */
    fun datePickerViewBirth(formattedDate:  String, input: EditText, start:String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = sdf.parse(formattedDate)
        val validateTodate = date.time
        // A start string that doesn't parse throws ParseException, just as formattedDate does.
        val validateFromdate = sdf.parse(start).time

        val displayFormat = SimpleDateFormat("MMMM dd, yyyy")



        // The picker opens on the latest allowed date, which is the youngest age allowed for the
        // passenger type.
        val calendarConstraints = CalendarConstraints.Builder()
            .setOpenAt(validateTodate)
            .setStart(validateFromdate)
            .setEnd(validateTodate)
            .build()
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(displayFormat.format(date))
        builder.setCalendarConstraints(calendarConstraints)
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            input.setText(sdf.format(Date(it)))
        }


        picker.show(supportFragmentManager, "materialDatePicker")

    }

    //LOOK UP A REGISTERED USER BY PHONE AND FILL THE PASSENGER FIELDS

    private fun getUserDetail(dialoger: Dialog) {
        // The wait dialog can't be cancelled. It is dismissed on network failure, on a non-2xx
        // status and after a successful response has been handled.
        val progressDialog: AlertDialog = Utils().setProgressDialog(this, "please wait ... \n")
        progressDialog.setCancelable(false)
        progressDialog.show()

        //get detail offline from sesssion by using userid and token
        val requestBody: JSONObject = Session.getUserIdToken(this.applicationContext)
        //send the phone number to look the user up
        requestBody.put("phone", dialoger.findViewById<EditText>(R.id.phone).text)

        //select the url from constant
        val url = Constants.URL_GET_USER_BY_PHONE
        //build the request
        val request = okHttp3.callApi(url, requestBody, this.applicationContext)
        //create client
        val client = okHttp3.clientHttp();

        // Callbacks arrive on an OkHttp worker thread, so every change to the form views is posted
        // with runOnUiThread.
        client?.newCall(request)?.enqueue(object : Callback {
            //if request not successed
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + "" + e.message)
                this@InternPayment.runOnUiThread {
                    progressDialog.dismiss()
                }
            }

            //if request successed
            override fun onResponse(call: Call, response: Response) {
                //check api response code
                if (response.isSuccessful) {

                    //store request json to string variable to be convert json again
                    val myResponse = response.body!!.string()
                    //convert string to json object
                    val jsoOb = JSONObject(myResponse)
                    //return to ui
                    this@InternPayment.runOnUiThread {
                        // check if the response success==true
                        if (jsoOb.getString("success").equals("true")) {
                            // A found user fills first name, last name and passport. The user JSON
                            // is then stored as the phone field's tag, which marks these values as
                            // coming from the lookup.
                            val jsonObject = jsoOb.getJSONObject("user")
                            dialoger.findViewById<EditText>(R.id.first_name).setText(jsonObject.getString("first_name"))
                            dialoger.findViewById<EditText>(R.id.last_name).setText(jsonObject.getString("last_name"))
                            dialoger.findViewById<EditText>(R.id.passport_number).setText(jsonObject.getString("passport"))
                            // The tag lets a later failed lookup know that there are filled values
                            // to clear.
                            dialoger.findViewById<EditText>(R.id.phone).tag = jsonObject
                        }else if (dialoger.findViewById<EditText>(R.id.phone).tag != null){
                            // only what an earlier lookup filled is cleared, typed names stay
                            dialoger.findViewById<EditText>(R.id.first_name).setText("")
                            dialoger.findViewById<EditText>(R.id.last_name).setText("")
                            dialoger.findViewById<EditText>(R.id.passport_number).setText("")
                            dialoger.findViewById<EditText>(R.id.phone).tag = null

                        }
                        // Dismissed inside the UI block, after either branch has updated the form.
                        progressDialog.dismiss()
                    }
                }else{
                    progressDialog.dismiss()
                }
            }

        })


    }
    //SHOW DIFFERENT COUNTRY FOR USER TO SELECT COUNTRY
    fun showPop(dialoger: Dialog, indexer: Int) {
        // Full-screen country list. It keeps a reference to the passenger form and its index so
        // that a pick can be applied to that passenger.
        val inputDialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        inputDialog.setContentView(R.layout.activity_countries);
        inputDialog.findViewById<ImageView>(R.id.back).setOnClickListener {
            inputDialog.dismiss()
        }
        // Fixed size is declared because the list's size doesn't depend on its contents. The
        // adapter itself is set later by loadCountires.
        inputDialog.findViewById<RecyclerView>(R.id.citylist).layoutManager = LinearLayoutManager(applicationContext)
        inputDialog.findViewById<RecyclerView>(R.id.citylist).setHasFixedSize(true)
        // The first request uses whatever the search box contains when the list opens.
        loadCountires(inputDialog, dialoger, indexer)
        inputDialog.show()


        // Each text change sends its own request, and whichever response arrives last sets the
        // list.
        inputDialog.findViewById<EditText>(R.id.search).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                loadCountires(inputDialog, dialoger, indexer)
            }

        })
    }

    /**
     * Sends the search text with the session user id and token, then replaces the list's adapter
     * with the returned countries.
     */
    fun loadCountires(dialog: Dialog, dialoger: Dialog, indexer: Int){
        //get detail offline from sesssion by using userid and token
        val requestBody: JSONObject = Session.getUserIdToken(this.applicationContext)
        // The field's text is placed into the request body with the user id and token.
        requestBody.put("search", dialog.findViewById<EditText>(R.id.search) .text)
        //select the url from constant
        val url = Constants.API_COUNTRIES
        //build the request
        val request = okHttp3.callApi(url ,requestBody, this.applicationContext)
        //create client
        val client = okHttp3.clientHttp();
        //call the connection and waiting to return response
        client?.newCall(request)?.enqueue(object : Callback {
            //if request not successed
            override fun onFailure(call: Call, e: IOException) {
                // A failure is only logged. The list and the loading overlay stay as they were.
                Log.e("Main", "Try again latter!!!" + "" + e.message)
            }
            //if request successed
            override fun onResponse(call: Call, response: Response) {
                //check api response code
                if (response.isSuccessful) {
                    //store request json to string variable to be convert json again
                    val myResponse = response.body!!.string()
                    //convert string to json object
                    val jsoOb = JSONObject(myResponse)
                    //return to ui
                    this@InternPayment.runOnUiThread {
                        // check if the response success==true
                        if (jsoOb.getString("success").equals("true")) {
                            // get data from resposne on data key and assign to jsonarray
                            val jsonArray = jsoOb.getJSONArray("data")
                            //get adapter and show items to list and call the on click listen for each items
                            val adapter = Adapter(this@InternPayment.applicationContext, jsonArray, Adapter.OnClickListener(CountryItemClickHandler(this@InternPayment, dialoger, indexer, dialog)))
                            //append the adapter to recyclerview
                            dialog.findViewById<RecyclerView>(R.id.citylist).adapter = adapter
                        }
                        // Both overlays are hidden on any 2xx response, even when "success" isn't
                        // "true" and the list is left unchanged.
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        // This one is the activity's overlay, not the dialog's.
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                    }
                }
            }

        })
    }

    //LOAD PAYMENT TO LET USER SELECT POPUP
    private fun loadpayents(dialog: Dialog) {
        //create layout managr and others for recycerview
        dialog.findViewById<RecyclerView>(R.id.payment_list).layoutManager = LinearLayoutManager(applicationContext)
        // The payment list is set up before the request goes out, so only the adapter is missing
        // when the response arrives.
        dialog.findViewById<RecyclerView>(R.id.payment_list).setHasFixedSize(true)
        //get detail offline from sesssion by using userid and token
        val requestBody: JSONObject = Session.getUserIdToken(this.applicationContext)
        // The country name comes from the session. getString throws if the stored country has no
        // "country_name".
        requestBody.put("country_name", Session.getCountry(this@InternPayment.applicationContext) .getString("country_name"))
        //select the url from constant
        val url = Constants.API_GET_PAYMENT_METHOD
        //build the request
        val request = okHttp3.callApi(url ,requestBody, this.applicationContext)
        //create client
        val client = okHttp3.clientHttp();
        //call the connection and waiting to return response
        request?.let {
            // When callApi returns null, no request is sent, and the dialog keeps its loading
            // overlay.
            client?.newCall(it)?.enqueue(object : Callback {
                //if request not successed
                override fun onFailure(call: Call, e: IOException) {
                    // On a network failure the overlay stays and main_content stays hidden.
                    Log.e("Main", "Try again latter!!!" + "" + e.message)
                }
                //if request successed
                override fun onResponse(call: Call, response: Response) {
                    //check api response code
                    if (response.isSuccessful) {
                        //store request json to string variable to be convert json again
                        val myResponse = response.body!!.string()
                        //convert string to json object
                        val jsoOb = JSONObject(myResponse)
                        //return to ui
                        this@InternPayment.runOnUiThread {
                            // check if the response success==true
                            if (jsoOb.getString("success").equals("true")) {
                                // get data from resposne on data key and assign to jsonarray
                                val jsonArray = jsoOb.getJSONArray("data")
                                //get adapter and show items to list and call the on click listen for each items
                                val paymentlist = PaymentAddapter(this@InternPayment.applicationContext, jsonArray, PaymentAddapter.OnClickListener(PaymentItemClickHandler(this@InternPayment, dialog)))
                                // Each listed payment method reports its click to a handler that
                                // holds this activity and the payment dialog.
                                dialog.findViewById<RecyclerView>(R.id.payment_list).adapter = paymentlist

                            }
                            // On any 2xx response, the loader is swapped for the content, whether
                            // or not a list was set.
                            dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                            dialog.findViewById<RelativeLayout>(R.id.main_content).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.cp_bg_view).visibility = View.GONE
                        }
                    }
                }

            });
        }
    }

    /**
     * Builds the booking payload from the saved passengers, the contact fields, the chosen payment
     * object and the total, then sends it.
     */
    fun saveflight(json: JSONObject){
        // This local value shadows the field. It is read through ?. here but through !! further
        // down.
        val bundle = intent.extras
        val progressDialog: AlertDialog = Utils().setProgressDialog(this, "please wait ... \npayment popup")
        progressDialog.setCancelable(false);
        progressDialog.show();
        // !! throws if passengerObject was set to null.
        val passengers = passengerObject!!
        // length() counts every key. The loop then expects those keys to be exactly passenger_1 to
        // passenger_N, and getJSONObject throws on any gap.
        val jsonlenght = passengers.length()
        val passengerArray = JSONArray();

        Log.d("jsonlenght", "="+ passengers)

        for (x in 1..jsonlenght) {
            // Three entries map passenger_1 to passenger_3 onto array positions 0 to 2, so the
            // array follows the row numbers.
            passengerArray.put(x-1, passengers.getJSONObject("passenger_"+x))
        }
        var flightData = JSONObject("${bundle?.getString("flight_data")}").getJSONObject("Price")
        var comission = bundle?.getString("comission")
        var data = JSONObject();
        // The full flight object is sent, while only its "Price" part is used for the total.
        val flight = JSONObject(bundle?.getString("flight_data")!!)
        data.put("passenger_detail", passengerArray)
        data.put("passenger_data", JSONObject(bundle.getString("passenger_data")!!))
        data.put("flight", flight)
        // The count is sent as a string, for example "3".
        data.put("count", (jsonlenght).toString())
        data.put("phone", findViewById<EditText>(R.id.phone).text)
        data.put("email", findViewById<EditText>(R.id.email).text)
        data.put("first_name",findViewById<EditText>(R.id.first_name).text)
        data.put("last_name", findViewById<EditText>(R.id.last_name).text)
        data.put("country_code", findViewById<TextView>(R.id.country_code).text)
        // Joins the shown code and the number with a space, for example "+252" and "5550100" give
        // "+252 5550100".
        data.put("payment_phone", findViewById<TextView>(R.id.country_code).text.toString()+" "+findViewById<EditText>(R.id.phone).text.toString())
        data.put("payment", json)
        // Same truncated sum as the displayed price, so 412.75 plus 20 is sent as "432".
        data.put("total",(flightData.getString("TotalDisplayFare").toDouble()+(comission?.toDouble() ?:0.0)).toInt().toString())

        //select the url from constant
        val url = Constants.API_SAVE_BOOKING_INTERN
        //build the request
        val request = okHttp3.callApi(url ,data, this.applicationContext)
        //create client
        val client = okHttp3.clientHttp();
        //call the connection and waiting to return response
        val call = client?.newCall(request!!)

        // call!! throws when the client is null. The callback receives the wait dialog, this
        // activity, the payment object and the full payload.
        call!!.enqueue(SaveFlightCallback(progressDialog, this, json, data))
    }

    // WAIT FOR THE USER TO APPROVE THE PAYMENT, CHECKING EVERY 5 SECONDS
    internal fun checkthreadPayment( tranid: String, js: JSONObject,timer:Int){
        // The tick counter and the dialog are placed in Ref holders and passed to the task, so
        // anything the task changes is visible through the same objects.
        val tick = Ref.IntRef()
        tick.element = 1
        val progressDialog = Ref.ObjectRef<AlertDialog>()
        // The timer value only goes into this message here. It is also passed to the task.
        progressDialog.element = Utils().setProgressDialog(this, "Please approve your payment in "+timer+" second")

        progressDialog.element.setCancelable(false)
        // Adds the transaction id to js in place, so the caller's object now carries "tran_id".
        js.put("tran_id", tranid)
        val approvalTimer = Timer();
        // Stored in the field so that onDestroy can stop the polling if the screen closes first.
        this.approvalTimer = approvalTimer
        progressDialog.element.show();
        // The first run happens 5000 ms after scheduling and then every 5000 ms, on the Timer's
        // own thread rather than the UI thread. With a fixed rate, delayed runs are caught up.
        approvalTimer.scheduleAtFixedRate(CheckthreadPaymentTask(this, js, tick, timer, approvalTimer, progressDialog), 5000,5000)
    }

    // THE APPROVAL WAIT ENDS WITH THE SCREEN
    override fun onDestroy() {
        // Cancelling stops any future runs. Before a payment has started the field is null and
        // nothing happens.
        approvalTimer?.cancel()
        super.onDestroy()
    }

    //CREATE THE TRIP AFTER THE PAYMENT
    internal fun CreatePremierorder( js:JSONObject){
        // A non-cancellable wait dialog is shown while the trip request is in flight.
        var progressDialog: AlertDialog? = Utils().setProgressDialog(this, "Creating your trip please wait ...");
        progressDialog?.setCancelable(false)
        progressDialog!!.show()

        //select the url from constant
        val url = Constants.API_PREMIER_INTERN_BOOKING_TRIP
        //build the request
        val request = okHttp3.callApi(url ,js, this.applicationContext)
        //create client
        val client = okHttp3.clientHttp();
        //call the connection and waiting to return response
        val call = client?.newCall(request)

// call!! throws when the client is null. Otherwise every outcome below dismisses the dialog and
// shows a toast.
call!!.enqueue(object : Callback {
    //if request not successed
    override fun onFailure(call: Call, e: IOException) {
        Log.e("Main", "Try again latter!!!" + "" + e.message)
        // Posting to the main looper is needed because OkHttp reports the failure on a worker
        // thread.
        Handler(Looper.getMainLooper()).post {
            progressDialog?.dismiss()
            Toast.makeText(this@InternPayment.applicationContext,"Try again latter!!!"+ "" + e.message, Toast.LENGTH_LONG).show()
        }
    }
    //if request successed
    override fun onResponse(call: Call, response: Response) {
        //check api response code
        if (response.isSuccessful) {
            //store request json to string variable to be convert json again
            val myResponse = response.body!!.string()
            //convert string to json object
            val jsoOb = JSONObject(myResponse)
            Log.d("Reponse::", "" + jsoOb)
            this@InternPayment.runOnUiThread {
                // On success, the screen moves on to the ticket screen. Otherwise the server's
                // "message" is shown, or a default text when that key is missing.
                if (jsoOb.getString("success").equals("true")) {
                    progressDialog?.dismiss()

                    Toast.makeText(this@InternPayment.applicationContext,"Ticket booked successfully",
                        Toast.LENGTH_LONG
                    ).show()
                    // The whole response goes along as the "ticket_detail" string extra.
                    val intent =  Intent(applicationContext, ticketDonwload::class.java)
                    intent.putExtra("ticket_detail", jsoOb.toString())
                    startActivity(intent)
                    // finish removes this screen, so pressing back from the ticket screen doesn't
                    // return to payment.
                    finish()
                } else {
                    progressDialog?.dismiss()

                    Toast.makeText(this@InternPayment.applicationContext,""+jsoOb.optString("message", "Try again latter!!!")
                        ,Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // A non-2xx status gets the generic retry message without reading the body.
            this@InternPayment.runOnUiThread {
                progressDialog?.dismiss()
                Toast.makeText(this@InternPayment.applicationContext,"Try again latter!!!", Toast.LENGTH_LONG).show()
            }
        }
    }

});
    }

    companion object {
        /**
         * The passenger form's save: validates the fields (an infant needs no phone or e-mail),
         * stores the passenger under "passenger_<index>" keeping the country already chosen, sets
         * the row's labels and closes the form.
         */
        fun savePassenger(type: String, firstName: EditText, lastName: EditText, phone: EditText, dialog: Dialog,
                          payment: InternPayment, index: Int, passportLabel: TextView, nameLabel: TextView, email: EditText,
                          view: View?) {
            // These three fields are looked up from the dialog rather than passed in.
            val passport = dialog.findViewById<EditText>(R.id.passport_number)
            val birth = dialog.findViewById<EditText>(R.id.datebirth)
            val expire = dialog.findViewById<EditText>(R.id.passport_expire)
            val infant = type.equals("Infant")
            // The checks stop at the first failure. Returning early skips the dismiss, so the form
            // stays open for correction. For infants, both the phone check and the email checks
            // count as passed.
            if (!(Utils().inputValidate(firstName, 2) && Utils().inputValidate(lastName, 2) &&
                        Utils().inputValidate(passport, 2) && (infant || Utils().inputValidate(phone, 9)) &&
                        Utils().inputValidate(birth, 5) && Utils().inputValidate(expire, 5) &&
                        (infant || (Utils().inputValidate(email, 10) && Validator.isValidEmail(email))))) return
            // Field texts are stored as the Editable objects themselves.
            val pobject = JSONObject()
            pobject.put("first_name", firstName.text)
            pobject.put("last_name", lastName.text)
            pobject.put("phone", phone.text)
            pobject.put("passport", passport.text)
            pobject.put("passport_expire", expire.text)
            pobject.put("date_birth", birth.text)
            pobject.put("email", email.text)
            pobject.put("type", type)
            // optJSONObject returns null for a passenger who hasn't been saved yet.
            val js = payment.passengerObject?.optJSONObject("passenger_$index")
            // A country already chosen for this passenger is kept only if the entry has "country".
            // The code and flag are then copied with it and must also be present.
            if (js != null && js.has("country")) {
                pobject.put("country", js.getString("country"))
                pobject.put("country_code", js.getString("country_code"))
                pobject.put("flag", js.getString("flag"))
            } else {
                // Without an earlier choice, a fixed default country code, name and flag URL are
                // stored.
                pobject.put("country_code", "+252")
                pobject.put("country", "Somalia")
                pobject.put("flag", "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg")
            }
            // The whole entry is replaced, so keys of the old entry other than the country fields
            // are dropped.
            payment.passengerObject?.put("passenger_$index", pobject)
            // Infants get only "passport AB123". Everyone else gets "passport AB123 : <phone>".
            passportLabel.setText("passport " + passport.text.toString().uppercase() + if (infant) "" else " : " + phone.text)
            nameLabel.setText(firstName.text.toString().uppercase() + "/" + lastName.text.toString().uppercase())
            // The dialog is dismissed only after passengerObject and both row labels have been
            // updated.
            dialog.dismiss()
        }
    }

 //ADAPTER TO SHOW DIFFERENT COUNTRY AND BIND TO UI OR VIEW
    class Adapter(val context: Context, val cities:JSONArray, private val onClickListener: OnClickListener) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Looks up the row's views once per holder, so binding only sets values.
         */
        class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
            val name = view.findViewById<TextView>(R.id.cityname)
            val mailayout = view.findViewById<LinearLayout>(com.app.najashiuser.R.id.main)
            val code = view.findViewById<TextView>(com.app.najashiuser.R.id.country_code)
            val flag = view.findViewById<ImageView>(com.app.najashiuser.R.id.flag)
        }

        /**
         * Inflated against the parent for its layout params but not attached, because RecyclerView
         * attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.country_list_lay, parent, false);
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each array element must be a JSON object. Anything else fails the cast with
            // ClassCastException.
            val metaItem = cities.get(position) as JSONObject
            holder.name.text = metaItem.getString("name")
            holder.code.text = metaItem.getString("country_code")
            // Loads the flag from the URL in the country entry.
            Glide.with(context).load(""+metaItem.getString("flag")).into(holder.flag);
            // The listener is set again on every bind, so a recycled row reports the country it
            // currently shows.
            holder.mailayout.setOnClickListener {
                onClickListener.onClick(metaItem, it)
            }



        }

        /**
         * The row count is the array's length. An empty response array gives an empty list.
         */
        override fun getItemCount(): Int {
            return cities.length()
        }

        /**
         * Wraps a lambda so that callers can pass any function that takes the clicked country JSON
         * and view.
         */
        class OnClickListener(val clickListener: (country: JSONObject, view: View) -> Unit) {
            fun onClick(country: JSONObject, view: View) = clickListener(country, view)
        }
    }
}
