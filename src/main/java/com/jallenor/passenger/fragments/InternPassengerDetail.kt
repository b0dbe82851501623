/*
 * Collects traveller details for one flight booking and passes them to the payment screen. The
 * route, seat price and passenger counts come in the intent extras, and one row is built per
 * passenger in the order infants, children, then adults. Each row opens a form dialog whose valid
 * contents are stored in passengerObject under "passenger_N". passengerValidate maps the same N to
 * the passenger's type, so the booking button can check every row. The form can fill names by
 * phone lookup and set a country from a searchable list, both through asynchronous OkHttp calls
 * whose results are applied on the UI thread.
 */
package com.jallenor.passenger.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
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
import java.util.TimeZone

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

class InternPassengerDetail : AppCompatActivity() {
    /**
     * Saved passenger entries keyed "passenger_1", "passenger_2" and so on. The number matches the
     * row's view id and the key in passengerValidate. The country picker can also write an entry
     * here before the form is saved.
     */
    var passengerObject: JSONObject? = JSONObject()
    /**
     * Maps each passenger number, as a string ("1", "2", ...), to "Infant", "Child" or "Adult". It
     * is rebuilt inside the posted block of setPassengerCountAndView, so it stays empty until that
     * block runs.
     */
    var passengerValidate = JSONObject()
    var Jarray: JSONArray? = null
    /**
     * Parsed "passenger_data" extra. It holds the counts as strings ("adult", "child", "infant")
     * and the route texts read below.
     */
    var passengerCount = JSONObject()
    /**
     * Replaced by the intent extras in onCreate. The `!!` there throws if the activity is started
     * without any extras.
     */
    var bundle: Bundle = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inern_passenger_detail)
        var cpBg = findViewById<RelativeLayout>(R.id.cp_bg_view)
        cpBg.visibility = View.VISIBLE
        bundle = intent.extras!!


        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility = View.VISIBLE
        // The "flight_data" extra must be JSON with a "Price" object whose "TotalDisplayFare"
        // parses as a number, or this line throws.
        val priceObject = JSONObject(bundle.getString("flight_data").toString()).getJSONObject("Price")
        val comission = bundle.getString("comission")
        // The commission is added, then toInt truncates the sum. For example, a fare of "245.7"
        // and a commission of "10" gives 255.7, shown as "$255". A null commission counts as 0.0.
        findViewById<TextView>(R.id.price).text = "$" + (priceObject.getString("TotalDisplayFare")
            .toDouble() + (comission?.toDouble() ?: 0.0)).toInt().toString()
        // get json passenger counts
        passengerCount = JSONObject(bundle.getString("passenger_data").toString())

        // passenger details
        val cityFrom = passengerCount.getString("from_code")
        findViewById<TextView>(R.id.d_city).text = cityFrom
        findViewById<TextView>(R.id.a_city).text = passengerCount.getString("to_code")
        findViewById<TextView>(R.id.timer).text = passengerCount.getString("date")
        findViewById<TextView>(R.id.app_name).text =
            passengerCount.getString("from_city") + " " + passengerCount.getString("to_city")
        // Builds the passenger rows and fills passengerValidate. Both happen in a posted block, so
        // they are not done yet when the click listeners below are attached.
        setPassengerCountAndView()

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        val save = findViewById<AppCompatButton>(R.id.savebooking)

        save.setOnClickListener {
            // Every passenger needs a saved entry. Picking a country also stores an entry for that
            // passenger, but with an empty type until the form is saved, so it does not count.
            val allSaved = (1..passengerValidate.length()).all { !passengerObject?.optJSONObject("passenger_$it")?.optString("type").isNullOrEmpty() }
            // When passengerValidate is still empty, the range 1..0 has no elements and all()
            // returns true. This happens if the posted row build has not run, or if every count is
            // zero.
            if (allSaved) {
                // The forwarded passenger_detail is the whole passengerObject as JSON text. Each
                // entry has string fields plus the type and country fields written by
                // adultAndChild.
                val intent = Intent(applicationContext, InternPayment::class.java)
                intent.putExtra("passenger_detail", passengerObject.toString())
                intent.putExtra("passenger_data", bundle.getString("passenger_data"))
                intent.putExtra("payment_phone", Session.user(applicationContext).getString("phone"))
                intent.putExtra("flight_data", bundle.getString("flight_data"))
                intent.putExtra("comission", comission)

                startActivity(intent)
            } else {
                val snackbar = Snackbar.make(
                    findViewById(R.id.maind),
                    "add all passengers list",
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
                Log.d("data_check", "--" + passengerObject)

                // open the first passenger that has no details yet
                for (index in 1..passengerValidate.length()) {

                    // Same test as the gate above. A missing entry, or one with an empty type left
                    // by the country picker, counts as not yet saved.
                    if (passengerObject != null && passengerObject!!.optJSONObject("passenger_" + index)?.optString("type").isNullOrEmpty()) {
                        val holder = findViewById<LinearLayout>(R.id.m_holder)
                        // Finds the row by the numeric id that setPassengerCountAndView gave it,
                        // which is the passenger number.
                        val dataHolder = holder.findViewById<LinearLayout>(index)
                        // The three branches differ only in the type passed on, which selects the
                        // dialog layout and the birth-date range.
                        if (passengerValidate.getString(index.toString()) == "Infant") {
                            val fullname = dataHolder.findViewById<TextView>(R.id.fullname)
                            val pass = dataHolder.findViewById<TextView>(R.id.passport)
                            adultAndChild(fullname, pass, index, "Infant")
                        } else if (passengerValidate.getString(index.toString()) == "Adult") {

                            val fullname = dataHolder.findViewById<TextView>(R.id.fullname)
                            val pass = dataHolder.findViewById<TextView>(R.id.passport)
                            adultAndChild(fullname, pass, index, "Adult")
                        } else {

                            val fullname = dataHolder.findViewById<TextView>(R.id.fullname)
                            val pass = dataHolder.findViewById<TextView>(R.id.passport)
                            adultAndChild(fullname, pass, index, "Child")
                        }
                        // Only the first unsaved passenger's dialog is opened per click.
                        break
                    }
                }

            }
        }

        // The overlay shown at the start is hidden again before onCreate returns. It therefore
        // covers only the synchronous setup, not the posted row build.
        cpBg.visibility = View.GONE
    }

    /**
     * Writes the logged-in user's passport, phone and upper-cased name onto the two given labels.
     * The JSON built here is only read back for these labels and is not stored in passengerObject.
     * Nothing happens when no one is logged in.
     */
    private fun setSessionPassenger(fullname: TextView, passport: TextView, passengerNumber: Int, type: String) {
        if (Session.checkLogin(applicationContext)) {
            var indata = JSONObject()
            var names =
                Session.user(applicationContext).getString("name")
                    .toString().split(" ");
            indata.put("first_name", names[0])
            indata.put("last_name", names[1])
            indata.put("phone", Session.user(applicationContext).getString("phone"))
            indata.put("passport", Session.user(applicationContext).getString("passport"))
            indata.put("type", type)
            indata.put("seat", "--")
            if (type == "Adult") {
                indata.put("infant_first_name", "")
                indata.put("infant_last_name", "")
            }
            var pass = indata.getString("passport")
            pass = pass.uppercase()
            // Same label shapes as the saved-form path: "passport X : phone" and "FIRST/LAST".
            passport.text = "passport" + " " + pass + " : " + indata.getString("phone")
            var fname = indata.getString("first_name")
            fname = fname.uppercase()
            var lname = indata.getString("last_name")
            lname = lname.uppercase()
            fullname.text = "$fname/$lname"

        }
    }

    /**
     * Clears the holder and, in a posted block, adds one inflated row per passenger. The block
     * also rebuilds passengerValidate with the matching numbers. Passenger numbers run without
     * gaps: infants first, then children, then adults.
     */
    fun setPassengerCountAndView() {
        var adult = passengerCount.getString("adult").toInt()
        var infant = passengerCount.getString("infant").toInt()
        var child = passengerCount.getString("child").toInt()

        // count is the next passenger number and carries across the loops. Each loop's range
        // starts where the previous one ended.
        var count = 1
        passengerValidate = JSONObject()
        findViewById<LinearLayout>(R.id.m_holder).removeAllViews()
        // The loops run later on the main thread. The save handler and the save button's search
        // both rely on their results, so they only work after this block has run.
        findViewById<LinearLayout>(R.id.m_holder).post {

            // for infants

            for ((index, value) in (count..infant).withIndex()) {
                // For infants, index + 1 equals value, so the label number and passengerNumber are
                // the same.
                var passengerNumber = index + 1
                val view: View = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                val addPass = view.findViewById<RelativeLayout>(R.id.add_passenger)
                view.findViewById<TextView>(R.id.fullname).text = "Passenger ($value) infant"
                passengerValidate.put((passengerNumber).toString(), "Infant")
                // The row's view id is the passenger number. The save handler looks rows up by
                // this id under the holder.
                view.id = passengerNumber
                findViewById<LinearLayout>(R.id.m_holder).addView(view)
                count++;
                // The listener captures this row's own view and number, so each row edits only its
                // own entry.
                addPass.setOnClickListener {
                    val fullname = view.findViewById<TextView>(R.id.fullname)
                    val pass = view.findViewById<TextView>(R.id.passport)
                    adultAndChild(fullname, pass, passengerNumber, "Infant")
                }
            }

            // for children
            for ((index, value) in (count..(child + infant)).withIndex()) {
                // Example with 1 infant, 1 child and 2 adults. After the infant loop count is 2,
                // so this range is 2..2 and the child gets number 0 + 1 + 1 = 2.
                var passengerNumber = index + 1 + infant
                val view: View = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                val addPass = view.findViewById<RelativeLayout>(R.id.add_passenger)
                view.findViewById<TextView>(R.id.fullname).text = "Passenger ($value) Child"
                view.id = passengerNumber
                findViewById<LinearLayout>(R.id.m_holder).addView(view)
                passengerValidate.put((passengerNumber).toString(), "Child")
                addPass.setOnClickListener {
                    val fullname = view.findViewById<TextView>(R.id.fullname)
                    val pass = view.findViewById<TextView>(R.id.passport)
                    adultAndChild(fullname, pass, passengerNumber, "Child")
                }
                count++;
            }

            // for adult
            for ((index, value) in (count..(child + infant + adult)).withIndex()) {
                // Continuing the example, count is 3, the range is 3..4, and the adults get
                // numbers 3 and 4. count is not advanced here because no later loop reads it.
                var passengerNumber = index + 1 + child + infant

                var passenger = LayoutInflater.from(this).inflate(R.layout.plists_intern, null)
                val addPass = passenger.findViewById<RelativeLayout>(R.id.add_passenger)

                passenger.findViewById<TextView>(R.id.fullname).text = "Passenger ($value) Adult"
                passengerValidate.put((passengerNumber).toString(), "Adult")
                passenger.id = passengerNumber
                findViewById<LinearLayout>(R.id.m_holder).addView(passenger)
                addPass.setOnClickListener {
                    val fullname = passenger.findViewById<TextView>(R.id.fullname)
                    val pass = passenger.findViewById<TextView>(R.id.passport)
                    adultAndChild(fullname, pass, passengerNumber, "Adult")
                }
            }
        }

    }

    /**
     * Opens the detail form for passenger number indexer. Infants get a layout without the phone
     * check, and adults and children get the full form. On save the form is checked, written to
     * passengerObject under "passenger_<indexer>", and the row labels are replaced. If the row
     * already shows saved details, the form is filled from the stored entry.
     */
    fun adultAndChild(fullname: TextView, pass: TextView, indexer: Int, type: String) {
        val dialoger = Dialog(this)
        if (type == "Infant") {

            dialoger.setContentView(R.layout.pinternational_list_infant)
        } else {
            dialoger.setContentView(R.layout.pinternational_list_adult)
        }
        if (dialoger.window != null) {
            dialoger.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        if (dialoger.window != null) {
            dialoger.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        var firstName = dialoger.findViewById<EditText>(R.id.first_name)
        var lastName = dialoger.findViewById<EditText>(R.id.last_name)
        var passport = dialoger.findViewById<EditText>(R.id.passport_number)
        var phone = dialoger.findViewById<EditText>(R.id.phone)
        var title = dialoger.findViewById<TextView>(R.id.title)
        dialoger.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialoger.dismiss()
        }
        // Opens the country list. A pick there stores an entry for this passenger that a later
        // save reads its country fields from.
        var country_dialog = dialoger.findViewById<LinearLayout>(R.id.select_country)
        country_dialog.setOnClickListener {
            showPop(dialoger, indexer)
        }
        var save = dialoger.findViewById<AppCompatButton>(R.id.savepassenger)
        // When the phone field loses focus, the number typed is looked up and any match fills the
        // name and passport fields.
        dialoger.findViewById<EditText>(R.id.phone).setOnFocusChangeListener { v, hasFouc ->

            if (!hasFouc) {
                getUserDetail(dialoger)
            }
        }
        // Keeps the keyboard shown while the email field has focus.
        dialoger.findViewById<EditText>(R.id.email).setOnFocusChangeListener { v, hasFouc ->
            when (hasFouc) {
                true -> dialoger.window!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
                else -> {}
            }
        }
        dialoger.findViewById<EditText>(R.id.email).setOnFocusChangeListener { v, hasFouc ->
            when (hasFouc) {
                true -> dialoger.window!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
                else -> {}
            }
        }

        // Each nested check must pass before the next runs. Any failure stops the save and leaves
        // the dialog open.
        save.setOnClickListener {

            if (type == "Infant") {
                if (Utils().inputValidate(firstName, 2)) {
                    if (Utils().inputValidate(lastName, 2)) {
                        if (Utils().inputValidate(passport, 2)) {
                            // Infants are checked for names, passport, birth date and expiry, but
                            // not for phone.
                            if (Utils().inputValidate(dialoger.findViewById(R.id.datebirth), 5)) {
                                if (Utils().inputValidate(dialoger.findViewById(R.id.passport_expire), 5)) {

                                    var indata = JSONObject()
                                    indata.put(
                                        "first_name",
                                        dialoger.findViewById<EditText>(R.id.first_name).text
                                    )
                                    indata.put(
                                        "last_name",
                                        dialoger.findViewById<EditText>(R.id.last_name).text
                                    )
                                    indata.put(
                                        "phone",
                                        dialoger.findViewById<EditText>(R.id.phone).text
                                    )
                                    // The Editable objects are stored as they are. They are turned
                                    // into text when the entries are serialized or read back with
                                    // getString.
                                    indata.put("passport", passport.text)
                                    indata.put(
                                        "passport_expire",
                                        dialoger.findViewById<EditText>(R.id.passport_expire).text
                                    )
                                    indata.put(
                                        "date_birth",
                                        dialoger.findViewById<EditText>(R.id.datebirth).text
                                    )
                                    indata.put("email", dialoger.findViewById<EditText>(R.id.email).text)
                                    indata.put("type", type)
                                    // Keeps the country from an earlier pick, which the country
                                    // list stores in this passenger's entry. If there is no such
                                    // pick, a fixed default country, code and flag are used
                                    // instead.
                                    if (passengerObject != null && passengerObject!!.has("passenger_" + indexer)) {
                                        val contry = passengerObject?.getJSONObject("passenger_" + indexer)
                                        if (contry != null && contry.has("country")) {
                                            indata.put("country", contry.getString("country"))
                                            indata.put("country_code", contry.getString("country_code"))
                                            indata.put("flag", contry.getString("flag"))
                                        } else {

                                            indata.put("country_code", "+252")
                                            indata.put("country", "Somalia")
                                            indata.put(
                                                "flag",
                                                "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg"
                                            )
                                        }
                                    } else {
                                        indata.put("country_code", "+252")
                                        indata.put("country", "Somalia")
                                        indata.put(
                                            "flag",
                                            "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg"
                                        )
                                    }

                                    // Overwrites any earlier entry for this passenger, including
                                    // one left by the country picker. The new entry has a
                                    // non-empty type, so the booking gate counts it.
                                    passengerObject?.put("passenger_" + indexer, indata)

                                    pass.text = "passport ${passport.text.toString().uppercase()}"
                                    // The label no longer contains "Passenger" after this. That
                                    // change is what makes the next opening of the dialog prefill
                                    // from the stored entry.
                                    fullname.text =
                                        "${firstName!!.text.toString().uppercase()}/${lastName.text.toString().uppercase()}"
                                    dialoger.dismiss()
                                }
                            }
                        }
                    }

                }
            } else {


                if (Utils().inputValidate(firstName, 2)) {
                    if (Utils().inputValidate(lastName, 2)) {
                        if (Utils().inputValidate(passport, 2)) {
                            // Adults and children also need the phone field to pass a check with
                            // the value 9.
                            if (Utils().inputValidate(phone, 9)) {
                                if (Utils().inputValidate(dialoger.findViewById(R.id.datebirth), 5)) {
                                    if (Utils().inputValidate(
                                            dialoger.findViewById(R.id.passport_expire),
                                            5
                                        )
                                    ) {
                                        var indata = JSONObject()
                                        indata.put(
                                            "first_name",
                                            dialoger.findViewById<EditText>(R.id.first_name).text
                                        )
                                        indata.put(
                                            "last_name",
                                            dialoger.findViewById<EditText>(R.id.last_name).text
                                        )
                                        indata.put(
                                            "phone",
                                            dialoger.findViewById<EditText>(R.id.phone).text
                                        )
                                        indata.put("passport", passport.text)
                                        indata.put(
                                            "passport_expire",
                                            dialoger.findViewById<EditText>(R.id.passport_expire).text
                                        )
                                        indata.put(
                                            "date_birth",
                                            dialoger.findViewById<EditText>(R.id.datebirth).text
                                        )
                                        indata.put("email", dialoger.findViewById<EditText>(R.id.email).text)
                                        indata.put("type", type)
                                        if (passengerObject != null && passengerObject!!.has("passenger_" + indexer)) {

                                            val contry =
                                                passengerObject?.getJSONObject("passenger_" + indexer)
                                            if (contry != null && contry.has("country")) {
                                                indata.put("country", contry.getString("country"))
                                                indata.put(
                                                    "country_code",
                                                    contry.getString("country_code")
                                                )
                                                indata.put("flag", contry.getString("flag"))
                                            } else {
                                                indata.put("country_code", "+252")
                                                indata.put("country", "Somalia")
                                                indata.put(
                                                    "flag",
                                                    "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg"
                                                )
                                            }
                                        } else {
                                            indata.put("country_code", "+252")
                                            indata.put("country", "Somalia")
                                            indata.put(
                                                "flag",
                                                "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg"
                                            )
                                        }

                                        passengerObject?.put("passenger_" + indexer, indata)

                                        // Unlike the infant label, this one adds the phone after
                                        // the passport.
                                        pass.text =
                                            "passport ${passport.text.toString().uppercase()} : ${phone.text}"
                                        fullname.text =
                                            "${firstName!!.text.toString().uppercase()}/${lastName.text.toString().uppercase()}"
                                        dialoger.dismiss()
                                    }
                                }
                            }
                        }
                    }

                }
            }

        }

        // A row still showing its "Passenger (n) ..." placeholder has no saved entry, so the
        // prefill is skipped. getJSONObject throws if the key is missing, so this relies on the
        // label changing only after a save.
        if (!fullname.text.toString().contains("Passenger")) {
            val indata: JSONObject? = passengerObject?.getJSONObject("passenger_" + indexer)
            if (indata != null) {
                dialoger.findViewById<EditText>(R.id.first_name).setText(indata.getString("first_name"))
                dialoger.findViewById<EditText>(R.id.last_name).setText(indata.getString("last_name"))
                dialoger.findViewById<EditText>(R.id.phone).setText(indata.getString("phone"))
                dialoger.findViewById<EditText>(R.id.passport_number).setText(indata.getString("passport"))
                dialoger.findViewById<EditText>(R.id.passport_expire).setText(indata.getString("passport_expire"))
                dialoger.findViewById<EditText>(R.id.datebirth).setText(indata.getString("date_birth"))
                dialoger.findViewById<EditText>(R.id.email).setText(indata.getString("email"))
                // The flag image and dialing code come back from the stored entry, so a reopened
                // form shows the chosen or default country.
                Glide.with(applicationContext).load(indata.getString("flag"))
                    .into(dialoger.findViewById<ImageView>(R.id.flag))
                dialoger.findViewById<TextView>(R.id.country_code).text = indata.getString("country_code")
            }
        }
        title.text = "Passenger detail - $type"
        // With an empty field the picker's end bound is ten years from today. Otherwise the
        // current value is the end bound and must be in yyyy-MM-dd form to parse.
        dialoger.findViewById<EditText>(R.id.passport_expire).setOnClickListener {
            var date =
                if (dialoger.findViewById<EditText>(R.id.passport_expire).text.toString() == "") dateSubtractor(
                    10
                ) else dialoger.findViewById<EditText>(R.id.passport_expire).text.toString()
            datePickerViewPass(date, dialoger.findViewById<EditText>(R.id.passport_expire))
        }

        dialoger.findViewById<EditText>(R.id.datebirth).setOnClickListener {

            // Birth-date windows relative to today: adults between 100 and 10 years ago, children
            // between 12 and 2 years ago, infants from 2 years ago to today. The picker opens at
            // the newest allowed date.
            if (type == "Adult") {
                var start = dateSubtractor(-100)
                var end = dateSubtractor(-10)
                datePickerViewBirth(end, dialoger.findViewById<EditText>(R.id.datebirth), start)
            } else if (type == "Child") {
                var start = dateSubtractor(-12)
                var end = dateSubtractor(-2)
                datePickerViewBirth(end, dialoger.findViewById<EditText>(R.id.datebirth), start)
            } else {
                var start = dateSubtractor(-2)
                var end = dateSubtractor(0)
                datePickerViewBirth(end, dialoger.findViewById<EditText>(R.id.datebirth), start)
            }

        }


        dialoger.show()
    }

    /**
     * Returns today's date shifted by cut whole years, as yyyy-MM-dd in the default time zone. For
     * example, -10 gives the same day ten years earlier, and 0 gives today.
     */
    fun dateSubtractor(cut: Int): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val current = Date()


        val dt = Calendar.getInstance()
        dt.setTime(current)


        dt.add(Calendar.YEAR, cut)

        return (formatter.format(dt.time))
    }


    /**
     * Shows a date picker limited to the range from now to formattedDate. The title shows the end
     * date as "MMMM dd, yyyy", and the chosen day is written to input.
     */
    fun datePickerViewPass(formattedDate: String, input: EditText) {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // parse throws if formattedDate is not in yyyy-MM-dd form, for example if the field was
        // typed into by hand.
        val stringDate = formatter.parse(formattedDate)
        val date = stringDate.time


        val current = Date()
        val display_formatter = SimpleDateFormat("MMMM dd, yyyy")

        val now = current.time
        // constraint builder
        val constraintsBuilder =
            CalendarConstraints.Builder().setOpenAt(now)
                .setStart(now)
                .setEnd(date)

        // date picker builder
        val datePicker =
            MaterialDatePicker.Builder.datePicker().setTitleText(
                stringDate?.let {
                    display_formatter.format(
                        it
                    )
                }
            )
                .setCalendarConstraints(constraintsBuilder.build())
                .build()

        // date picker on listener get values here
        datePicker.addOnPositiveButtonClickListener {
            // The picked value is written back in the same yyyy-MM-dd form, so it parses again the
            // next time the picker opens. The picker selects UTC midnight, so it is read in UTC.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            input.setText(formatter.format(it))

        }
        datePicker.show(supportFragmentManager, "materialDatePicker")

    }

    /**
     * Shows a date picker bounded from start to formattedDate, both in yyyy-MM-dd form. It opens
     * at the later bound, and its title shows that date.
     */
    fun datePickerViewBirth(formattedDate: String, input: EditText, start: String) {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val stringDate = formatter.parse(formattedDate)
        val date = stringDate.time

        val stringDateStart = formatter.parse(start)
        val dateStart = stringDateStart.time

        val display_formatter = SimpleDateFormat("MMMM dd, yyyy")

        // constraint builder
        val constraintsBuilder =
            CalendarConstraints.Builder().setOpenAt(date)
                .setStart(dateStart)
                .setEnd(date)

        // date picker builder
        val datePicker =
            MaterialDatePicker.Builder.datePicker().setTitleText(
                stringDate?.let {
                    display_formatter.format(
                        it
                    )
                }
            )
                .setCalendarConstraints(constraintsBuilder.build())
                .build()

        // date picker on listener get values here
        datePicker.addOnPositiveButtonClickListener {
            // The chosen day is written as yyyy-MM-dd so that the input validation check and any
            // later reopening read the same form.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            input.setText(formatter.format(it))

        }
        datePicker.show(supportFragmentManager, "materialDatePicker")

    }

    /**
     * Looks up a user by the phone typed into the form, sending it with the session's id and token
     * fields. A blocking, non-cancelable progress dialog stays up until a response or failure
     * arrives.
     */
    private fun getUserDetail(dialoger: Dialog) {
        val progress =
            Utils().setProgressDialog(this, "please wait ... \n")
        progress.setCancelable(false)
        progress.show()
        val indata =
            Session.getUserIdToken(applicationContext)
        indata.put("phone", dialoger.findViewById<EditText>(R.id.phone).text)
        val request = okHttp3.callApi(Constants.URL_GET_USER_BY_PHONE, indata, applicationContext)
        val client = okHttp3.clientHttp()
        // OkHttp runs these callbacks off the main thread. Any change to the views is therefore
        // wrapped in runOnUiThread.
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
                progress.dismiss()
            }

            override fun onResponse(call: Call, response: Response) {

                if (!response.isSuccessful) {

                    progress.dismiss()
                } else {
                    // The body is read and parsed before switching threads. The `!!` assumes a
                    // successful response always has a body.
                    var jsoOb = JSONObject(response.body!!.string())
                    this@InternPassengerDetail.runOnUiThread {
                        // "success" is compared as text, so a JSON boolean true or the string
                        // "true" both match.
                        if (jsoOb.getString("success") == "true") {
                            val user = jsoOb.getJSONObject("user")
                            dialoger.findViewById<EditText>(R.id.first_name).setText(user.getString("first_name"))
                            dialoger.findViewById<EditText>(R.id.last_name).setText(user.getString("last_name"))
                            dialoger.findViewById<EditText>(R.id.passport_number).setText(user.getString("passport"))
                            // The matched user object is kept as the phone field's tag. This marks
                            // the name and passport fields as filled by a lookup rather than
                            // typed.
                            dialoger.findViewById<EditText>(R.id.phone).tag = user
                        } else if (dialoger.findViewById<EditText>(R.id.phone).tag != null) {
                            // Only what an earlier lookup filled is cleared; typed names stay.
                            dialoger.findViewById<EditText>(R.id.first_name).setText("")
                            dialoger.findViewById<EditText>(R.id.last_name).setText("")
                            dialoger.findViewById<EditText>(R.id.passport_number).setText("")
                            dialoger.findViewById<EditText>(R.id.phone).tag = null
                        }
                        progress.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Opens a full-screen country list for passenger indexer. A pick updates the form's flag and
     * code and stores an entry for that passenger.
     */
    fun showPop(dialoger: Dialog, indexer: Int) {
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.activity_countries)
        dialog.findViewById<ImageView>(R.id.back).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<RecyclerView>(R.id.citylist).layoutManager =
            LinearLayoutManager(applicationContext)
        dialog.findViewById<RecyclerView>(R.id.citylist).setHasFixedSize(true)
        // The list is first loaded with the empty search text, then reloaded after each change to
        // the search field.
        loadCountires(dialog, dialoger, indexer)
        dialog.show()
        dialog.findViewById<EditText>(R.id.search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                loadCountires(dialog, dialoger, indexer)
            }
        })

    }

    /**
     * Requests the countries matching the search text and shows them in the list. The list is
     * replaced only when the response reports success; a failure just logs.
     */
    fun loadCountires(dialog: Dialog, dialoger: Dialog, indexer: Int) {
        var Jarray: JSONArray? = null
        val indata = Session.getUserIdToken(applicationContext)
        // The search text is sent with the session's id and token fields.
        indata.put("search", dialog.findViewById<EditText>(R.id.search).text)
        val request = okHttp3.callApi(
            Constants.API_COUNTRIES,
            indata, applicationContext
        )
        val client = okHttp3.clientHttp()
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                if (!response.isSuccessful) {

                } else {


                    var jsoOb = JSONObject(response.body!!.string())
                    this@InternPassengerDetail.runOnUiThread {
                        if (jsoOb.getString("success") == "true") {
                            Jarray = jsoOb.getJSONArray("data")
                            dialog.findViewById<RecyclerView>(R.id.citylist).adapter = Adapter(
                                applicationContext,
                                Jarray!!,
                                Adapter.OnClickListener { json: JSONObject, view: View ->

                                    Glide.with(applicationContext).load(json.getString("flag"))
                                        .into(dialoger.findViewById<ImageView>(R.id.flag))
                                    dialoger.findViewById<TextView>(R.id.country_code).text =
                                        json.getString("country_code")
                                    var indata = JSONObject()
                                    indata.put(
                                        "first_name",
                                        dialoger.findViewById<EditText>(R.id.first_name).text
                                    )
                                    indata.put(
                                        "last_name",
                                        dialoger.findViewById<EditText>(R.id.last_name).text
                                    )
                                    indata.put(
                                        "phone",
                                        dialoger.findViewById<EditText>(R.id.phone).text
                                    )
                                    indata.put(
                                        "passport",
                                        dialoger.findViewById<EditText>(R.id.passport_number).text
                                    )
                                    indata.put(
                                        "passport_expire",
                                        dialoger.findViewById<EditText>(R.id.passport_expire).text
                                    )
                                    indata.put(
                                        "date_birth",
                                        dialoger.findViewById<EditText>(R.id.datebirth).text
                                    )
                                    indata.put(
                                        "email",
                                        dialoger.findViewById<EditText>(R.id.email).text
                                    )
                                    indata.put("country", json.getString("name"))
                                    indata.put("country_code", json.getString("country_code"))
                                    indata.put("flag", json.getString("flag"))
                                    // The type is left empty so the booking gate still treats this
                                    // passenger as unsaved until the form itself is saved.
                                    indata.put("type", "")
                                    passengerObject?.put("passenger_" + indexer, indata)
                                    dialog.dismiss()

                                }
                            )
                        }

                        // Both overlays are hidden after any parsed response, whether or not it
                        // reported success.
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility =
                            View.GONE
                        var cpBg = this@InternPassengerDetail.findViewById<RelativeLayout>(R.id.cp_bg_view)
                        cpBg.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Binds a JSONArray of country objects, each needing "name", "country_code" and "flag", to
     * rows of country_list_lay. A tap on a row is handed back through onClickListener with that
     * row's object.
     */
    class Adapter(
        val context: Context,
        val cities: JSONArray,
        private val onClickListener: OnClickListener
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.cityname)
            val mailayout: LinearLayout = view.findViewById(R.id.main)
            val code: TextView = view.findViewById(R.id.country_code)
            val flag: ImageView = view.findViewById(R.id.flag)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.country_list_lay, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: Adapter.ViewHolder, position: Int) {
            // The cast throws if an array element is not a JSONObject.
            val itm = cities.get(position) as JSONObject
            holder.name.text = itm.getString("name")
            holder.code.text = itm.getString("country_code")
            Glide.with(context).load(itm.getString("flag")).into(holder.flag)
            // The listener is set on each bind, so a recycled row reports the item it currently
            // shows.
            holder.mailayout.setOnClickListener {

                onClickListener.onClick(itm, it)

            }

        }

        override fun getItemCount(): Int {
            return cities.length()
        }

        /**
         * Wraps a Kotlin lambda so the adapter can be built with a single callback object that
         * receives the tapped country and the tapped view.
         */
        class OnClickListener(val clickListener: (itm: JSONObject, view: View) -> Unit) {
            fun onClick(country: JSONObject, view: View) = clickListener(country, view)
        }
    }

}
