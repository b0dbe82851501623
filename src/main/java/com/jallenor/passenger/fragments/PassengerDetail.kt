/*
 * Collects the details of every passenger for one flight booking before moving on to seat
 * selection. onCreate reads the flight record and the passenger counts from the intent extras,
 * shows the flight summary, and calls setPassengerCountAndView. That method builds one row per
 * passenger and records in passengerValidate what each row expects. Tapping a row opens
 * adultwithlap or adultAndChild, whose forms store an entry in passengerObject under passenger_N,
 * and the country picker (showPop, loadCountires) and the phone lookup (getUserDetail) write into
 * whichever form is open. The save button compares the two objects and either starts seatSelector
 * with the entries or reopens the first unfilled form; changing the counts rebuilds the rows and
 * drops every entry.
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
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallenor.passenger.R
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Constants

/**
 * The three JSON fields below are shared by the row click handlers, the form dialogs and the
 * country picker. Every write to them happens on the main thread: network replies are applied only
 * inside runOnUiThread, and adapter clicks already run there.
 */
class PassengerDetail : AppCompatActivity() {
    /**
     * Filled passengers keyed "passenger_N", where N is the row index from
     * setPassengerCountAndView. It is cleared when the counts change, as the rows are rebuilt.
     */
    var passengerObject: JSONObject?= JSONObject()
    /**
     * Expected passengers keyed by row index as a string ("1", "2", ...) with their type. It is
     * rebuilt on every count change, and completeness is judged by comparing its size with the
     * number of saved entries in passengerObject.
     */
    var passengerValidate:JSONObject = JSONObject()
    /**
     * Counts keyed adult, infant and child, held as text and read back with getString and toInt.
     * They start from the passenger_data extra, are overwritten by the count selector, and are
     * forwarded to seatSelector as they stand.
     */
    var  passengerCount: JSONObject = JSONObject()
    /**
     * The launching intent's extras. onCreate throws if there are none, and flight_data is read
     * from them again when the booking moves on.
     */
    var bundle: Bundle = Bundle()
    /**
     * Fills the header from flight_data, builds the rows, then wires the back, save and
     * update-count actions. The loading overlay cp_bg_view is shown first and hidden again near
     * the end, all before this method returns, so it covers only the setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passenger_detail)
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility=View.VISIBLE
        bundle= intent.extras!!

        findViewById<ImageView>(R.id.back).visibility= View.VISIBLE
        findViewById<TextView>(R.id.app_name).visibility= View.VISIBLE
        // flight_data is a JSON string. Each getString below throws if its key is missing, which
        // ends onCreate with an exception.
        val flight_record= JSONObject(bundle.getString("flight_data")!!)

        findViewById<ImageView>(R.id.airline_img)?.let {
            Glide.with(this).load(flight_record.getString("comp_logo")).into(it)
        }
        findViewById<TextView>(R.id.d_time)?.let {
            it.setText(flight_record.getString("departure_time"))
        }

        findViewById<TextView>(R.id.d_city)?.let {
            it.setText(flight_record.getString("from_city"))
        }

        // The input pattern expects a timestamp with milliseconds and a zone offset, which the X
        // letter reads; a value in another form makes parse throw. formatDate then prints it as
        // abbreviated month, day and year.
        val inpFormat= SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
        val formatDate= SimpleDateFormat("MMM dd, yyyy")
        val departureDate: Date = inpFormat.parse(flight_record.getString("departure_date"))!!
        findViewById<TextView>(R.id.duration)?.let {
            it.setText(formatDate.format(departureDate))
        }

        findViewById<TextView>(R.id.nonstop)?.let {
            // EEEE gives the full weekday name of the same departure date, shown in the view with
            // the nonstop id.
            val outpFormat= SimpleDateFormat("EEEE")
            val dayWeek: Date = inpFormat.parse(flight_record.getString("departure_date"))!!
            it.setText(outpFormat.format(dayWeek))
        }

        findViewById<TextView>(R.id.a_time)?.let {
            it.setText(flight_record.getString("arrival_time"))
        }

        findViewById<TextView>(R.id.a_city)?.let {
            it.setText(flight_record.getString("to_city"))
        }

        findViewById<TextView>(R.id.price)?.let {
            // The first dollar sign is literal text and the second starts the template, so a fare
            // of 120 shows as $120.
            it.setText("$${flight_record.getString("fare")}")
        }

        findViewById<TextView>(R.id.flight_number)?.let {
            it.setText(flight_record.getString("flight_number"))
        }

        findViewById<TextView>(R.id.app_name).setText("Adding passengers")
        // passenger_data must hold adult, infant and child, because setPassengerCountAndView reads
        // all three and throws if one is absent.
        passengerCount= JSONObject(bundle.getString("passenger_data")!!)
        setPassengerCountAndView()

        findViewById<ImageView>(R.id.back).setOnClickListener { v ->
            onBackPressed()
        }
        findViewById<AppCompatButton>(R.id.savebooking).setOnClickListener {
            // Booking proceeds only when the number of saved entries (those with a seat) equals
            // the number of expected rows. A country picked alone stores no seat, so it does not
            // count here.
            if(passengerValidate.length() == (passengerObject?.keys()?.asSequence()?.count { passengerObject?.getJSONObject(it)?.has("seat") == true } ?: 0)){
                // The three extras carry the filled entries, the counts and the flight record as
                // it arrived.
                val intent= Intent(applicationContext, seatSelector::class.java).apply {
                    putExtra("passenger_detail", passengerObject.toString())
                    putExtra("passenger_data", passengerCount.toString())
                    putExtra("flight_data", bundle.getString("flight_data"))
                }
                startActivity(intent)
            }else{
                Snackbar.make(findViewById(R.id.maind),"add all passengers list", Snackbar.LENGTH_LONG).show()
                // Finds the first row index with no saved entry and opens the matching form for
                // it. The break means only one form opens per tap.
                if (1 <=  passengerValidate.length()) {
                    // Example: with three rows where passenger_1 and passenger_3 hold a seat and
                    // passenger_2 has only a country, the count above is 2. This loop then skips
                    // 1, stops at 2 and opens the form for the type stored under key 2. The range
                    // 1..length matches the keys because setPassengerCountAndView numbers rows
                    // from 1 with no gaps.
                    for (i in 1..  passengerValidate.length()) {

                        if(passengerObject?.optJSONObject("passenger_"+i)?.has("seat") != true){
                            // setPassengerCountAndView gave each row its index as view id, so
                            // looking up i on the holder returns row i.
                            val view=findViewById<LinearLayout>(R.id.m_holder).findViewById<LinearLayout>(i)
                            // The type stored for the row picks the form. adultwithlap also asks
                            // for the infant's names, and any value other than Adult is treated as
                            // Child.
                            if(passengerValidate.getString(i.toString()) == "adultwithlap"){
                                val fullname= view.findViewById<TextView>(R.id.fullname)
                                val passport= view.findViewById<TextView>(R.id.passport)
                                adultwithlap(fullname, passport, i);
                                break;
                            }else if(passengerValidate.getString(i.toString()) == "Adult"){
                                val fullname= view.findViewById<TextView>(R.id.fullname)
                                val passport= view.findViewById<TextView>(R.id.passport)
                                adultAndChild(fullname, passport, i,"Adult")
                                break;
                            }else{
                                val fullname= view.findViewById<TextView>(R.id.fullname)
                                val passport= view.findViewById<TextView>(R.id.passport)
                                adultAndChild(fullname, passport, i,"Child");
                                break;
                            }

                        }
                    }
                }
            }
        }
        findViewById<NestedScrollView>(R.id.main).visibility= View.VISIBLE
        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility= View.GONE
        findViewById<LinearLayout>(R.id.updatepassenger).setOnClickListener { v ->
            val dialog= BottomSheetDialog(this)
            val view=this.getLayoutInflater().inflate(R.layout.passenger_selector, null)

            val adultMinus= view.findViewById<CircleImageView>(R.id.adult_minus)
            val adultQuantity= view.findViewById<TextView>(R.id.adult_quantity)
            val adultPlus= view.findViewById<CircleImageView>(R.id.adult_plus)

            val childMinus= view.findViewById<CircleImageView>(R.id.child_minus)
            val childQuantity= view.findViewById<TextView>(R.id.child_quantity)
            val childPlus= view.findViewById<CircleImageView>(R.id.child_plus)

            val infantMinus= view.findViewById<CircleImageView>(R.id.infant_minus)
            val infantQuantity= view.findViewById<TextView>(R.id.infant_quantity)
            val infantPlus= view.findViewById<CircleImageView>(R.id.infant_plus)

            view.findViewById<AppCompatButton>(R.id.savepassenger).setOnClickListener {
                dialog.dismiss()
                // The quantity texts are stored as they are and read back later as strings. Saving
                // always rebuilds the rows, even when the counts did not change, so every
                // passenger entered so far is discarded.
                passengerCount.put("adult", adultQuantity.text)
                passengerCount.put("infant", infantQuantity.text)
                passengerCount.put("child", childQuantity.text)
                setPassengerCountAndView()
            }

            adultPlus.setOnClickListener { v ->
                val countCurrent= adultQuantity.text as String
                // Adults range from 1 to 6; a tap that would leave that range does nothing.
                if(countCurrent.toInt() < 6){
                    var currentCount= countCurrent.toInt() + 1;
                    adultQuantity.setText("${currentCount}")
                }
            }

            adultMinus.setOnClickListener { v ->
                val countCurrent= adultQuantity.text as String
                if(countCurrent.toInt() > 1){
                    var currentCount= countCurrent.toInt() - 1;
                    adultQuantity.setText("${currentCount}")
                    // Infants never outnumber adults, so they follow the adults down.
                    if((infantQuantity.text as String).toInt() > currentCount){ infantQuantity.setText("${currentCount}") }
                }
            }
            childPlus.setOnClickListener { v ->
                val countCurrent= childQuantity.text as String
                // Children range from 0 to 6, with the lower bound enforced by childMinus.
                if(countCurrent.toInt() < 6){
                    var currentCount= countCurrent.toInt() + 1;
                    childQuantity.setText("${currentCount}")
                }
            }

            childMinus.setOnClickListener { v ->
                val countCurrent= childQuantity.text as String
                if(countCurrent.toInt() > 0){
                    var currentCount= countCurrent.toInt() - 1;
                    childQuantity.setText("${currentCount}")
                }
            }

            // an infant needs an adult, so infants never outnumber adults
            infantPlus.setOnClickListener { v ->
                val countCurrent= infantQuantity.text as String

                // The cap is compared with the adult count shown right now. Lowering adults
                // afterwards lowers infants to match (see adultMinus).
                if(countCurrent.toInt() < (adultQuantity.text as String).toInt()){
                    var currentCount= countCurrent.toInt() + 1;
                    infantQuantity.setText("${currentCount}")
                }
            }

            infantMinus.setOnClickListener { v ->
                val countCurrent= infantQuantity.text as String

                // Infants stop at 0; the upper bound comes from infantPlus and adultMinus.
                if(countCurrent.toInt() > 0){
                    var currentCount= countCurrent.toInt() - 1;
                    infantQuantity.setText("${currentCount}")
                }
            }

            // The dialog starts from the counts shown in the header, which
            // setPassengerCountAndView keeps equal to passengerCount.
            adultQuantity.setText(findViewById<TextView>(R.id.adult_count).text)
            childQuantity.setText(findViewById<TextView>(R.id.child_count).text)
            infantQuantity.setText(findViewById<TextView>(R.id.infant_count).text)

            dialog.setContentView(view)
            dialog.show()
        }
    }

    /**
     * Prefills a row from the logged-in user and stores it as passenger_row. It does nothing when
     * nobody is logged in.
     */
    private fun setSessionPassenger(fullname:TextView, passport:TextView, row:Int, type:String){
        if(Session.checkLogin(applicationContext)){
            var passenger= JSONObject()
            // The name is split on spaces: the first word becomes first_name and the second
            // becomes last_name, which stays empty for a one-word name.
            var nameSpl= Session.user(applicationContext).getString("name").split(" ")
            passenger.put("first_name", nameSpl[0])
            passenger.put("last_name", nameSpl.getOrElse(1) { "" })
            passenger.put("phone", Session.user(applicationContext).getString("phone"))
            passenger.put("passport", Session.user(applicationContext).getString("passport"))
            passenger.put("type", type)
            // The seat placeholder is what makes the save button count this entry as filled.
            passenger.put("seat", "--")
            passenger.put("email", "")
            if(type== "adultwithlap"){
                passenger.put("infant_first_name", "")
                passenger.put("infant_last_name", "")
            }
            // A country already picked for this row through showPop is kept; otherwise the three
            // country fields come from the session's country.
            if(passengerObject?.has("passenger_"+row)==true){
                var passTemp= passengerObject?.getJSONObject("passenger_"+row)
                if(passTemp?.has("country")==true){
                    passenger.put("country",  passTemp?.getString("country"))
                    passenger.put("country_code",  passTemp?.getString("country_code"))
                    passenger.put("flag",  passTemp?.getString("flag"))
                }
                else{
                    passenger.put("country_code", Session.getCountry(applicationContext).getString("country_code"))
                    passenger.put("country", Session.getCountry(applicationContext).getString("country_name"))
                    passenger.put("flag", Session.getCountry(applicationContext).getString("flag"))
                }
            }else {
                passenger.put("country_code", Session.getCountry(applicationContext).getString("country_code"))
                passenger.put("country", Session.getCountry(applicationContext).getString("country_name"))
                passenger.put("flag", Session.getCountry(applicationContext).getString("flag"))
            }

            // The entry is stored before the labels change. The new name text no longer contains
            // the word Passenger, so opening the row's form later refills it from this entry.
            passengerObject?.put("passenger_"+row, passenger)
            val passportUpper= passenger.getString("passport").uppercase()
            passport.setText("passport ${passportUpper} : ${passenger.getString("phone")}")
            val firstName= passenger.getString("first_name").uppercase()
            val lastName= passenger.getString("last_name").uppercase()
            fullname.setText("${firstName}/${lastName}")
        }
    }


    /**
     * Shows the form for an adult with an infant on the lap and saves it as passenger_indexer,
     * then updates the row's fullname and pass views. The country picker and the phone lookup both
     * write into this same dialog by view id, so its layout has to supply first_name, last_name,
     * phone, flag and country_code.
     */
    private fun adultwithlap(fullname:TextView, pass:TextView, indexer:Int){
        val dialog: Dialog =  Dialog(this)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setContentView(R.layout.passenger_detail_bottom_sheet)
        var firstname= dialog.findViewById<EditText>(R.id.first_name)
        var lastname= dialog.findViewById<EditText>(R.id.last_name)
        var phone= dialog.findViewById<EditText>(R.id.phone)
        var InfantFirstname= dialog.findViewById<EditText>(R.id.infant_first_name)
        var InfantLastname= dialog.findViewById<EditText>(R.id.infant_last_name)
        var savePass= dialog.findViewById<AppCompatButton>(R.id.savepassenger)
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }
        // The picker gets this dialog and the row index, so a chosen country can update both the
        // flag shown here and the stored entry.
        dialog.findViewById<LinearLayout>(R.id.select_country).setOnClickListener { v ->
            showPop(dialog, indexer)
        }

        // leaving the phone field looks the passenger up by phone
        dialog.findViewById<EditText>(R.id.phone).setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // The lookup runs each time the phone field loses focus, whether or not the number
                // changed.
                if(!hasFocus){
                    getUserDetail(dialog)
                }

            }
        })

        savePass?.let {
            it.setOnClickListener {
                // The fields are checked in turn with Utils.inputValidate, using 2 for the names
                // and 9 for the phone. An entry is built only when every check passes; otherwise
                // the dialog stays open and nothing is stored.
                if(Utils().inputValidate(firstname!!, 2)){
                    if(Utils().inputValidate(lastname!!, 2)){
                        if(Utils().inputValidate(phone!!, 9)){

                            if(Utils().inputValidate(InfantLastname!!, 2)){
                                if(Utils().inputValidate(InfantFirstname!!, 2)){
                                    var passenger= JSONObject()
                                    passenger.put("first_name", firstname.text)
                                    passenger.put("last_name", lastname.text)
                                    passenger.put("phone", phone.text)
                                    passenger.put("passport", "")
                                    passenger.put("infant_first_name", InfantFirstname.text)
                                    passenger.put("infant_last_name", InfantLastname.text)
                                    passenger.put("type", "adultwithlap")
                                    passenger.put("seat", "--")
                                    passenger.put("email", "")
                                    // A country picked earlier through showPop is carried over
                                    // into the new entry. Without one, the session's country fills
                                    // the three country fields.
                                    if(passengerObject?.has("passenger_"+indexer)==true){
                                        var passTemp= passengerObject?.getJSONObject("passenger_"+indexer)
                                        if(passTemp?.has("country")==true){
                                            passenger.put("country",  passTemp?.getString("country"))
                                            passenger.put("country_code",  passTemp?.getString("country_code"))
                                            passenger.put("flag",  passTemp?.getString("flag"))
                                        }
                                        else{
                                            passenger.put("country_code", Session.getCountry(applicationContext).getString("country_code"))
                                            passenger.put("country", Session.getCountry(applicationContext).getString("country_name"))
                                            passenger.put("flag", Session.getCountry(applicationContext).getString("flag"))
                                        }
                                    }else {
                                        passenger.put("country_code", Session.getCountry(applicationContext).getString("country_code"))
                                        passenger.put("country", Session.getCountry(applicationContext).getString("country_name"))
                                        passenger.put("flag", Session.getCountry(applicationContext).getString("flag"))
                                    }

                                    // The new entry replaces whatever the row held before,
                                    // including an entry made by the country picker, so the seat
                                    // placeholder is set again and the row counts as filled.
                                    passengerObject?.put("passenger_"+indexer, passenger)
                                    pass.setText(phone.text.toString())
                                    var fname= firstname.text.toString().uppercase()
                                    var lname= lastname.text.toString().uppercase()
                                    // Example: adult first name ab, last name cd and infant ef gh
                                    // show AB/CD (ef gh). Only the adult's names are upper-cased.
                                    fullname.setText("${fname}/${lname} (${InfantFirstname.text} ${InfantLastname.text})")
                                    dialog.dismiss()
                                }

                            }
                        }
                    }
                }
            }
        }
        // A row still showing its Passenger label has never been saved. Any other label means an
        // entry was stored, so its values are copied back into the form before it opens.
        if(!fullname.text.toString().contains("Passenger")){
            var passTemp= passengerObject?.getJSONObject("passenger_"+indexer)
            if(passTemp != null){
                firstname?.setText(passTemp?.getString("first_name"))
                lastname?.setText(passTemp?.getString("last_name"))
                phone?.setText(passTemp?.getString("phone"))

                InfantFirstname?.setText(passTemp?.getString("infant_first_name"))
                InfantLastname?.setText(passTemp?.getString("infant_last_name"))
            }
        }
        dialog.show()
    }

    /**
     * Same flow as adultwithlap for an Adult or Child row, without the infant fields. type is
     * stored in the entry and shown in the dialog title.
     */
    private fun adultAndChild(fullname:TextView, pass:TextView, indexer:Int, type:String){

        val dialog: Dialog =  Dialog(this)
        dialog.setContentView(R.layout.passenger_detail_adult_child_bottom_sheet)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        var firstname= dialog.findViewById<EditText>(R.id.first_name)
        var lastname= dialog.findViewById<EditText>(R.id.last_name)
        var phone= dialog.findViewById<EditText>(R.id.phone)
        var title= dialog.findViewById<TextView>(R.id.title)
        var savePass= dialog.findViewById<AppCompatButton>(R.id.savepassenger)
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.select_country).setOnClickListener { v ->
            showPop(dialog, indexer)
        }

        // leaving the phone field looks the passenger up by phone
        dialog.findViewById<EditText>(R.id.phone).setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    getUserDetail(dialog)

                }

            }
        })
        // inputValidate is called with the same numbers as in adultwithlap (2 for names, 9 for
        // phone), and a failed check keeps the dialog open.
        savePass.setOnClickListener {
            if(Utils().inputValidate(firstname, 2)){
                if(Utils().inputValidate(lastname, 2)){
                    if(Utils().inputValidate(phone, 9)){
                        var passenger= JSONObject()
                        passenger.put("first_name", firstname.text)
                        passenger.put("last_name", lastname.text)
                        passenger.put("phone", phone.text)
                        passenger.put("passport", "")
                        passenger.put("type", type)
                        passenger.put("seat", "--")
                        passenger.put("email", "")
                        if(passengerObject?.has("passenger_"+indexer)==true){
                            var passTemp= passengerObject?.getJSONObject("passenger_"+indexer)
                            if(passTemp?.has("country")==true){
                                passenger.put("country",  passTemp?.getString("country"))
                                passenger.put("country_code",  passTemp?.getString("country_code"))
                                passenger.put("flag",  passTemp?.getString("flag"))
                            }
                            else{
                                passenger.put("country_code", Session.getCountry(applicationContext).getString("country_code"))
                                passenger.put("country", Session.getCountry(applicationContext).getString("country_name"))
                                passenger.put("flag", Session.getCountry(applicationContext).getString("flag"))
                            }
                        }else {
                            passenger.put("country_code", Session.getCountry(applicationContext).getString("country_code"))
                            passenger.put("country", Session.getCountry(applicationContext).getString("country_name"))
                            passenger.put("flag", Session.getCountry(applicationContext).getString("flag"))
                        }
                        if(passengerObject?.has("passenger_"+indexer)==true){
                            var passTemp= passengerObject?.getJSONObject("passenger_"+indexer)
                            if(passTemp?.has("country")==true){
                                passenger.put("country",  passTemp?.getString("country"))
                                passenger.put("country_code",  passTemp?.getString("country_code"))
                                passenger.put("flag",  passTemp?.getString("flag"))
                            }
                            else{
                                passenger.put("country_code", "+252")
                                passenger.put("country", "Somalia")
                                passenger.put("flag", "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg")
                            }
                        }else {
                            passenger.put("country_code", "+252")
                            passenger.put("country", "Somalia")
                            passenger.put("flag", "https://cdn.britannica.com/18/18-004-43399622/Flag-Somalia.jpg")
                        }
                        // This replaces any earlier entry for the row, including one made by the
                        // country picker, so the row counts as filled again.
                        passengerObject?.put("passenger_"+indexer, passenger)
                        pass.setText(phone.text.toString())
                        var fname= firstname.text.toString().uppercase()
                        var lname= lastname.text.toString().uppercase()
                        // Example: first name ab and last name cd show AB/CD on the row, and the
                        // row's second line shows the phone.
                        fullname.setText("${fname}/${lname}")
                        dialog.dismiss()
                    }
                }
            }
        }
        // Same refill rule as in adultwithlap: a label without Passenger means an entry exists for
        // this row.
        if(!fullname.text.toString().contains("Passenger")){
            var passTemp= passengerObject?.getJSONObject("passenger_"+indexer)
            Log.d("Main_at", "${passTemp}")
            if(passTemp != null){
                firstname.setText(passTemp?.getString("first_name"))
                lastname.setText(passTemp?.getString("last_name"))
                phone.setText(passTemp?.getString("phone"))
            }
        }

        // The title shows type exactly as passed, Adult or Child.
        title.setText("Passenger detail - ${type}")
        dialog.show()
    }

    /**
     * Looks up the phone typed in dialoger and fills that form's first and last name fields from
     * the reply. A progress dialog that cannot be cancelled blocks input while the request runs.
     * It is dismissed on a network failure, on an unsuccessful HTTP status, and after the fields
     * are updated.
     */
    private fun getUserDetail(dialoger:Dialog){
        var dialog= Utils().setProgressDialog(this, "please wait ... \n")
        dialog.setCancelable(false)
        dialog.show()
        val body= Session.getUserIdToken(applicationContext)
        // The request body starts from the object returned by Session.getUserIdToken, with the
        // typed phone added to it.
        body.put("phone", dialoger.findViewById<EditText>(R.id.phone).text)
        val request= unnamed.okHttp3.callApi(Constants.URL_GET_USER_BY_PHONE, body, applicationContext)
        val client= unnamed.okHttp3.clientHttp()
        var call = client?.newCall(request)
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!"+e.message)
                dialog.dismiss()
            }

            // OkHttp calls this on a background thread, so the form fields are changed only inside
            // runOnUiThread.
            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful){
                    val body_data= response.body!!.string();
                    val reply= JSONObject(body_data)
                    runOnUiThread {
                        // success is compared as text. Any reply other than true clears both name
                        // fields, so a phone with no match also wipes names typed earlier.
                        if(reply.getString("success")=="true"){
                            val data= reply.getJSONObject("user")
                            dialoger.findViewById<EditText>(R.id.first_name).setText(data.getString("first_name"))
                            dialoger.findViewById<EditText>(R.id.last_name).setText(data.getString("last_name"))
                        }else{
                            dialoger.findViewById<EditText>(R.id.first_name).setText("")
                            dialoger.findViewById<EditText>(R.id.last_name).setText("")
                        }
                        dialog.dismiss()
                    }
                }else{
                    dialog.dismiss()
                }

            }

        })
    }
    /**
     * Rebuilds the passenger rows from passengerCount. Lap rows come first, then plain adults,
     * then children, numbered from 1 in that order. Each row gets its type in passengerValidate
     * and its index as view id.
     */
    private fun setPassengerCountAndView(){
        val adultCount= passengerCount.getString("adult").toInt()
        val infantCount= passengerCount.getString("infant").toInt()
        val childCount= passengerCount.getString("child").toInt()
        // adults without an infant on their lap, and the rows listed after the lap rows
        val total_first= adultCount -infantCount
        // Example: 3 adults, 1 infant and 2 children give total_first 2 and total_second 4. Row 1
        // is then a lap row, rows 2 and 3 are Adult, and rows 4 and 5 are Child.
        val total_second= total_first + childCount
        // passengerValidate is emptied now but refilled only when the posted block runs. Until
        // then its size is 0. The entries of the old rows go with them.
        passengerValidate= JSONObject()
        passengerObject= JSONObject()
        // The header counts set here are the ones the count selector starts from.
        findViewById<TextView>(R.id.adult_count).setText("${adultCount}")
        findViewById<TextView>(R.id.child_count).setText("${childCount}")
        findViewById<TextView>(R.id.infant_count).setText("${infantCount}")
        findViewById<LinearLayout>(R.id.m_holder).removeAllViews()
        var row= 0
        // The rows are added in a posted block, after the holder has been cleared. row is captured
        // and advanced across both loops, and index copies it so each click handler keeps its own
        // row number.
        findViewById<LinearLayout>(R.id.m_holder).post(Runnable {
            for(i in 1..infantCount){
                row+=1
                val index= row
                val view= LayoutInflater.from(this).inflate(R.layout.plists, null)
                val addPassenger= view.findViewById<RelativeLayout>(R.id.add_passenger)
                val fullname= view.findViewById<TextView>(R.id.fullname)
                val passport= view.findViewById<TextView>(R.id.passport)
                // Lap rows are labelled with their own counter i, while the other rows show their
                // overall index. The word Passenger in each label marks the row as unsaved for the
                // forms.
                fullname.setText("Passenger (${i}) Adult with lap")
                passport.setText("click here to fill")
                view.setId(index)
                findViewById<LinearLayout>(R.id.m_holder).addView(view)
                passengerValidate.put(index.toString(), "adultwithlap");
                addPassenger.setOnClickListener { v ->
                    val ppassport= view.findViewById<TextView>(R.id.passport)
                    adultwithlap(fullname, ppassport, index);
                }
            }

            // j runs over the rows that are not lap rows. The first total_first of them are adults
            // and the rest are children, and a total_second of 0 adds none.
            for(j in 1..total_second){
                row+=1
                val index= row
                if(j<=total_first){

                    val view= LayoutInflater.from(this).inflate(R.layout.plists, null)
                    val addPassenger= view.findViewById<RelativeLayout>(R.id.add_passenger)
                    val fullname= view.findViewById<TextView>(R.id.fullname)
                    val passport= view.findViewById<TextView>(R.id.passport)
                    fullname.setText("Passenger (${index}) Adult")
                    passport.setText("click here to fill")
                    view.setId(index)
                    findViewById<LinearLayout>(R.id.m_holder).addView(view)
                    passengerValidate.put(index.toString(), "Adult");
                    addPassenger.setOnClickListener { v ->
                        adultAndChild(fullname, passport, index,"Adult")
                    }
                    // When there is exactly one row that is not a lap row, it is prefilled from
                    // the logged-in user, which also stores its entry.
                    if(total_second == 1){setSessionPassenger(fullname, passport, index,"Adult")}
                }else{
                    val view= LayoutInflater.from(this).inflate(R.layout.plists, null)
                    val addPassenger= view.findViewById<RelativeLayout>(R.id.add_passenger)
                    val fullname= view.findViewById<TextView>(R.id.fullname)
                    val passport= view.findViewById<TextView>(R.id.passport)
                    fullname.setText("Passenger (${index}) Child")
                    passport.setText("click here to fill")
                    view.setId(index)

                    findViewById<LinearLayout>(R.id.m_holder).addView(view)

                    passengerValidate.put(index.toString(), "Child");
                    addPassenger.setOnClickListener { v ->
                        adultAndChild(fullname, passport, index,"Child")
                    }
                    // Same single-row prefill as above, reached when that one row is a child, that
                    // is, when every adult carries an infant.
                    if(total_second == 1){setSessionPassenger(fullname, passport, index,"Child")}
                }
            }

        })

    }
    /**
     * Opens a full-screen country list for the form dialoger and row indexer. The list loads once
     * when it opens and again after every edit of the search field, and each edit sends its own
     * request.
     */
    fun showPop(dialoger:Dialog, indexer:Int) {
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.activity_countries)
        dialog.findViewById<ImageView>(R.id.back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<RecyclerView>(R.id.citylist).layoutManager= LinearLayoutManager(applicationContext)
        dialog.findViewById<RecyclerView>(R.id.citylist).setHasFixedSize(true)
        loadCountires(dialog, dialoger, indexer);
        dialog.show()
        dialog.findViewById<EditText>(R.id.search).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                loadCountires(dialog, dialoger, indexer);
            }

        })

    }

    /**
     * Fetches the countries that match the current search text and shows them in the list of
     * dialog. Picking one sets the flag and country code in the form, replaces the row's entry,
     * and closes the list.
     */
    fun loadCountires(dialog: Dialog, dialoger:Dialog, indexer:Int) {
        var jArray= JSONArray()
        val body= Session.getUserIdToken(applicationContext)
        body.put("search", dialog.findViewById<EditText>(R.id.search).text)
        val url_country= Constants.API_COUNTRIES;
        val request= unnamed.okHttp3.callApi(url_country, body, applicationContext)
        val client= unnamed.okHttp3.clientHttp()
        var call = client?.newCall(request)
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Main", "Try again latter!!!"+e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful){
                    val body_data= response.body!!.string();
                    val reply= JSONObject(body_data)
                    runOnUiThread {
                        if(reply.getString("success")=="true"){
                            jArray= reply.getJSONArray("data")
                            val countryAdapter =  Adapter(applicationContext, jArray, Adapter.OnClickListener { country, v ->
                                Glide.with(applicationContext).load(country.getString("flag")).into(dialoger.findViewById<ImageView>(R.id.flag))
                                dialoger.findViewById<TextView>(R.id.country_code).setText(country.getString("country_code"))
                                // The new entry copies the form's current names and phone but
                                // keeps no type. Saving the form afterwards reads the country,
                                // code and flag back from this entry.
                                var passenger= JSONObject()
                                passenger.put("first_name", dialoger.findViewById<EditText>(R.id.first_name).text)
                                passenger.put("last_name", dialoger.findViewById<EditText>(R.id.last_name).text)
                                passenger.put("phone", dialoger.findViewById<EditText>(R.id.phone).text)
                                passenger.put("passport", "")
                                passenger.put("type", "")
                                passenger.put("country_code", country.getString("country_code"))
                                passenger.put("country", country.getString("name"))
                                passenger.put("flag", country.getString("flag"))
                                passengerObject?.put("passenger_"+indexer, passenger)
                                dialog.dismiss()

                            })
                            // Each successful reply replaces the adapter, so the list shows
                            // whichever response arrives last.
                            dialog.findViewById<RecyclerView>(R.id.citylist).adapter=countryAdapter
                        }
                        // Both loading overlays are hidden on any reply with a successful HTTP
                        // status, even when its success field is not true. A network failure or an
                        // unsuccessful status leaves them as they are.
                        dialog.findViewById<RelativeLayout>(R.id.cp_bg_view).visibility=View.GONE
                        findViewById<RelativeLayout>(R.id.cp_bg_view).visibility=View.GONE
                    }
                }
            }

        })
    }
    /**
     * Shows each JSON object in countries as a row with name, code and flag, and passes the tapped
     * object and its view to onClickListener.
     */
    class Adapter(val context: Context, val countries: JSONArray, private val onClickListener: OnClickListener) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.country_list_lay, parent, false)
            return ViewHolder(view)
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each element must be a JSONObject with name, country_code and flag; otherwise the
            // cast or getString throws.
            val data= countries.get(position) as JSONObject;
            holder.name.setText(data.getString("name"));
            holder.code.setText(data.getString("country_code"))
            Glide.with(context).load(data.getString("flag")).into(holder.flag)
            // The listener is set on every bind and replaces the one from the item this holder
            // showed before, so a tap always reports the current item.
            holder.mailayout.setOnClickListener {
                onClickListener.onClick(data, it)
            }
        }
        override fun getItemCount(): Int {
            return countries.length()

        }

        /**
         * Wraps a Kotlin lambda, so callers can pass a block in the constructor, as loadCountires
         * does.
         */
        class OnClickListener(val clickListener: (country: JSONObject, view:View) -> Unit) {
            fun onClick(country: JSONObject, view:View) = clickListener(country, view)
        }

        /**
         * Looks up the four views once per holder, so binding does not search the layout again.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.cityname)
            val mailayout: LinearLayout = view.findViewById(R.id.main)
            val code: TextView = view.findViewById(R.id.country_code)
            val flag: ImageView = view.findViewById(R.id.flag)
        }
    }
}
