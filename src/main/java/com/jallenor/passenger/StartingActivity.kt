/*
 * Runs the passenger app's start and phone login flow inside one activity whose layout panels
 * (login, PIN, signup, PIN setup) are shown one at a time. onCreate prepares SMS code retrieval,
 * the push token and location detection; a version check then either opens an update dialog or
 * calls gotoMainActivity, which sends a logged-in user to MainActivity and anyone else to the
 * login panel. From the login panel, verifyNumber requests a code and onOtpCompleted checks it;
 * the reply either logs the user in or leads to save_user on the signup panel. The session country
 * (keys country_name, country_code, code and flag) is shared state: location lookups, loadcountry
 * and onResume bring it in, while reloadPhone, the phone length check and save_user read it. The
 * SMS receiver must be created in onCreate before onResume registers it, and onPause unregisters
 * it.
 */
package com.jallenor.passenger

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.jallenor.passenger.components.OnOtpCompletionListener
import com.jallenor.passenger.utils.AppSignatureHashHelper
import com.jallenor.passenger.utils.ConnectionType
import com.jallenor.passenger.utils.CustomDialogBigLabel
import com.jallenor.passenger.utils.NetworkMonitorUtil
import com.jallenor.passenger.utils.SMSReceiver
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.UserSession
import com.jallenor.passenger.utils.Utils
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.io.IOException
import java.util.Objects

import kotlinx.android.synthetic.main.activity_starting.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import unnamed.Constants
import unnamed.okHttp3

/**
 * Implements OnOtpCompletionListener so that otp_view, which receives this activity as its
 * listener in onCreate, can report a finished code through onOtpCompleted.
 */
class StartingActivity : BaseActivity(), OnOtpCompletionListener {
    var TAG = "Facebook"
    /**
     * Assigned in onCreate. The login replies in save_user and onOtpCompleted store the returned
     * user through it, and the ?. call skips that store while it is still null.
     */
    var session: UserSession? = null
    private val PREFER_NAME = "loginpref"
    /**
     * Built at construction with this activity. Its callback is set in callnetworkMonitor; it is
     * registered in onResume and unregistered in onStop and onDestroy.
     */
    private val networkMonitor = NetworkMonitorUtil(this)
    /**
     * Length of the stored country_code string. The login button passes 9 to inputValidate when it
     * is 4 and 10 otherwise. onResume, loadcity and loadcountry update it whenever a country is
     * stored.
     */
    var country_code_lenght = 4
    private lateinit var phoneNumberUtil: PhoneNumberUtil
    private var intentFilter: IntentFilter? = null
    /**
     * Created in initBroadCast during onCreate, registered with intentFilter in onResume and
     * unregistered in onPause, so it must exist before the first onResume.
     */
    private var smsReceiver: SMSReceiver? = null
    /**
     * Set to true when EnterPincode shows the PIN panel; isPinFilled below tracks whether etPin
     * holds any text on the setup panel.
     */
    var isPinViewShowed = false
    var isPinFilled = false


    /**
     * The SMS retriever and its receiver are prepared before setContentView, and before onResume
     * registers the receiver. View references such as otp_view and btnLogin are touched only after
     * setContentView. The method ends by starting location detection and the version check, and
     * the version check decides which screen follows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneNumberUtil = PhoneNumberUtil.createInstance(this)
        initSmsListener()
        initBroadCast()
        callnetworkMonitor()
        FirebaseApp.initializeApp(applicationContext)
        setContentView(R.layout.activity_starting)
        phoneNumberUtil =
            PhoneNumberUtil.createInstance(this)

        setStatusBarColor(R.color.colorWhite)
        otp_view.setOtpCompletionListener(this)
        session = UserSession(applicationContext)
        // The stored token is read before subscribing. A new token is requested only when that
        // value is the string "null", so a token that is already saved is kept and only logged.
        val deviceToken = getdeviceTokenPref()
        // The token request is chained to a successful subscription to the news topic; if the
        // subscription fails, no token is fetched or stored during this launch.
        FirebaseMessaging.getInstance().subscribeToTopic("news")
            .addOnSuccessListener {
                if (deviceToken == "null") {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val token = task.result
                            Log.e("token:", token)
                            setdeviceTokenPref(token)
                        }
                    }
                } else {
                    Log.e("tokene:", deviceToken)
                }


            }
        // The phone length check follows the selected country: with country_code_lenght 4 the
        // field is validated against 9, otherwise against 10, and only a field that passes reaches
        // verifyNumber.
        btnLogin.setOnClickListener {
            if (country_code_lenght == 4) {
                if (Utils().inputValidate(phone, 9)) {
                    verifyNumber(phone)
                }
            } else {
                if (Utils().inputValidate(phone, 10)) {
                    verifyNumber(phone)
                }
            }


        }
        // Registration requires both name fields to pass inputValidate with 4 before save_user
        // sends them.
        btnsave.setOnClickListener {
            if (Utils().inputValidate(first_name, 4)) {
                if (Utils().inputValidate(last_name, 4)) {
                    save_user()
                }
            }

        }
        // The lower title link returns to the phone entry panel.
        titlelower.setOnClickListener {

            Login()
        }

        hideToolbar()
        // Opens the country picker with an empty country extra. onResume later re-reads the
        // session country, updating the code length and calling reloadPhone.
        select_country.setOnClickListener {
            var intent = Intent(applicationContext, Countries::class.java)
            intent.putExtra("country", "")
            startActivity(intent)
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
        readpolicy.setOnClickListener {
            val i = Intent(applicationContext, WebView::class.java)
            startActivity(i)
        }
        // location may request permission and return early; the grant comes back through
        // onRequestPermissionsResult, which calls it again.
        location()
        // The version check runs once per creation. Its outcome either shows the update dialog or
        // calls gotoMainActivity, which chooses between the main screen and the login panel.
        GetAdminData()
    }

    /**
     * Returns the country calling code as text, not a region code: "15551234567" gets a plus
     * prefix, parses with no default region and yields "1". Parsing with an empty region only
     * accepts international form, which is why a missing plus is added first. Input that cannot be
     * parsed is logged and returns null.
     */
    private fun getCountryIsoCode(number: String): String? {
        var validatedNumber: String
        validatedNumber = if (!number.startsWith("+")) {
            "+$number"
        } else {
            number
        }
        return try {
            val phone: Phonenumber.PhoneNumber = phoneNumberUtil.parse(validatedNumber, "")
            phone.countryCode.toString()
        } catch (e: NumberParseException) {
            Log.e(TAG, "error during parsing a number")
            null
        }
    }

    /**
     * Code 100 matches the request made in location. On a grant, location runs again and this time
     * registers the listener; a denial or an empty result array leaves location updates off.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                location()
            }
        }
    }




    /**
     * Only builds the filter and the receiver; registration is left to onResume. A received code
     * is written into otp_view and shown in a toast.
     */
    private fun initBroadCast() {
        intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SMSReceiver()
        smsReceiver!!.setOTPListener(object : SMSReceiver.OTPReceiveListener {
            override fun onOTPReceived(otp: String) {
                otp_view.setText(otp)
                showToast("OTP Received: $otp")
            }
        })
    }

    /**
     * Starts the SMS Retriever client so that matching incoming messages arrive as
     * SMS_RETRIEVED_ACTION broadcasts for smsReceiver. It is started once per onCreate, before
     * verifyNumber asks for a code.
     */
    private fun initSmsListener() {
        val client = SmsRetriever.getClient( this)
        client.startSmsRetriever()
    }
    /**
     * Asks the server to send a code to the number, then switches to the PIN panel. The phone
     * value is the country_code text, a space and the field text: "+1" and "5551234567" give "+1
     * 5551234567". onOtpCompleted and save_user send the same form, so all three requests name the
     * number the same way.
     */
    fun verifyNumber(phone: EditText) {
        val waitingDialog: AlertDialog = Utils().setProgressDialog(this, "please wait ... \n")
        waitingDialog.setCancelable(false)
        waitingDialog.show()
        val appSignatureHashHelper = AppSignatureHashHelper(this)
        val params = JSONObject()
        // The first app signature hash goes with the request under signature_type flights, because
        // the SMS Retriever only passes on messages that carry this app's hash.
        params.put("signature", appSignatureHashHelper.appSignatures.get(0).toString())
        params.put("signature_type", "flights")
        params.put("phone", country_code.text.toString() + " " + phone.text)
        val request: Request =
            okHttp3.callApi(Constants.URL_VERIFY_USER, params, applicationContext)
        val client: OkHttpClient? = okHttp3.clientHttp()
        if (client != null) {
            val call: Call = client.newCall(request)
            if (call != null) {
                call.enqueue(object : Callback {
                    // On a network failure the dialog is closed and the login panel stays, so the
                    // user can press the button again.
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("error_login:", "Try again latter!!!" + e.message)
                        waitingDialog.dismiss()
                    }

                    // Any HTTP response, including an error status, leads to the PIN panel; the
                    // body is not read here. UI work is moved to the main thread because OkHttp
                    // calls back on its own thread.
                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        this@StartingActivity.runOnUiThread {
                            waitingDialog.dismiss()
                            EnterPincode()
                        }
                    }
                })
            }
        }
    }

    /**
     * Availability reports arrive off the main thread and are handled on it. Wifi, Cellular or an
     * unavailable network set isNetworkAvailable; an available connection of any other type leaves
     * the previous value. checkSetting runs after every report.
     */
    private fun callnetworkMonitor() {
        networkMonitor.setResult { isAvailable, type ->
            runOnUiThread {
                if (isAvailable) {
                    when (type) {
                        ConnectionType.Wifi -> {
                            isNetworkAvailable = true
                        }
                        ConnectionType.Cellular -> {
                            isNetworkAvailable = true

                        }
                    }
                } else if (!isAvailable) {
                    isNetworkAvailable = false
                }
                checkSetting()
            }
        }
    }

    /**
     * Registration here pairs with onPause for the SMS receiver and with onStop for the network
     * monitor.
     */
    override fun onResume() {
        super.onResume()
        networkMonitor.register()

        // From Android O onward the receiver is registered with an explicit exported flag; older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(smsReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, intentFilter)
        }
        // Re-reads the stored country each time the activity returns, so a country stored while
        // the activity was away updates the code length and the prefix and flag that reloadPhone
        // shows.
        if (Session.getCountry(applicationContext).has("country_code")) {
            country_code_lenght =
                Session.getCountry(applicationContext).getString("country_code").length
            reloadPhone()
        }

    }
    /**
     * Written by the network monitor callback on the main thread. It starts false and becomes true
     * only after a Wifi or Cellular report.
     */
    var isNetworkAvailable = false
    override fun onStop() {
        super.onStop()
        networkMonitor.unregister()
    }

    /**
     * Unregisters the SMS receiver, which onResume registers again, so codes reach otp_view only
     * while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(smsReceiver)
    }
    /**
     * Set by location before its permission check. gotoMainActivity, loadcity, loadcountry and
     * onDestroy use it to stop updates to locationListener.
     */
    var locationManager: LocationManager? = null
    /**
     * Starts as a listener that does nothing; location replaces it once the permission is held.
     */
    var locationListener: LocationListener = LocationListener { }
    override fun onDestroy() {
        // Exceptions from the calls below are swallowed.
        try {
            super.onDestroy()

            networkMonitor.unregister()
            smsReceiver = null
            locationManager!!.removeUpdates(locationListener)
        } catch (e: Exception) {

        }
    }

    private fun showToast(msg: String) {
        Toast.makeText( this, msg, Toast.LENGTH_SHORT).show()
    }
    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * Shows only the PIN panel after a verifyNumber response. phone_holder joins code and number
     * with no space, so "+1" and "5551234567" show as "+15551234567". Focus moves to otp_view so
     * that typed digits go there.
     */
    fun EnterPincode() {
        llPincode.visibility = View.VISIBLE
        llLogin.visibility = View.GONE
        llSignup.visibility = View.GONE
        llSetupPIN.visibility = View.GONE
        isPinViewShowed = true
        hideKeyboard(this)
        phone_holder.text =
            "" + country_code.text + phone.text
        otp_view.requestFocus()
    }

    /**
     * Shows the phone entry panel and hides the splash. It is reached when no user is logged in,
     * or from the lower title link. The caret goes to the end of any prefilled number, and
     * reloadPhone restores the stored country prefix and flag.
     */
    fun Login() {
        llPincode.visibility = View.GONE
        llLogin.visibility = View.VISIBLE
        llSignup.visibility = View.GONE
        llSetupPIN.visibility = View.GONE
        splash.visibility = View.GONE
        phone.requestFocus()
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT)
        phone.setSelection(phone.length())
        setStatusBarColor(R.color.colorWhite)
        reloadPhone()
    }

    /**
     * The registration panel, shown when PIN verification reports a type other than "1"; btnsave
     * on it leads to save_user.
     */
    fun Signup() {
        llPincode.visibility = View.GONE
        llLogin.visibility = View.GONE
        llSignup.visibility = View.VISIBLE
        llSetupPIN.visibility = View.GONE

    }
    /**
     * Shows the PIN setup panel with its toolbar title. Each call adds another TextWatcher to
     * etPin. tvSkipPin goes straight to gotoMainActivity.
     */
    fun SetupPincode() {
        llPincode.visibility = View.GONE
        llLogin.visibility = View.GONE
        llSignup.visibility = View.GONE
        llSetupPIN.visibility = View.VISIBLE

        setTitleOnToolbar(resources.getString(R.string.text_pin))
        etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                isPinFilled = false
            }

            // beforeTextChanged clears isPinFilled, and this recomputes it from the new text on
            // each edit. btnConfirmPin is enabled with the primary background when etPin holds at
            // least one character, and is disabled and dimmed when it is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isPinFilled = s.isNotEmpty()
                if (isPinFilled) {
                    btnConfirmPin.isEnabled = true
                    btnConfirmPin.setBackgroundResource(R.drawable.button_primary)
                } else {
                    btnConfirmPin.isEnabled = false
                    btnConfirmPin.setBackgroundResource(R.drawable.button_dim)
                }

            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        tvSkipPin.setOnClickListener { v: View? ->
            gotoMainActivity()
        }
    }

    /**
     * Registers the user after a PIN reply that was not type "1". The session country must hold
     * code, country_name and country_code, since getString throws for a missing key before
     * anything is sent.
     */
    fun save_user() {

        val waitingDialog: AlertDialog = Utils().setProgressDialog(this, "please wait ... \n")
        waitingDialog.setCancelable(false)
        waitingDialog.show()
        val params = JSONObject()
        params.put("phone", country_code.text.toString() + " " + phone.text)
        // name is the first and last name joined by a space, while both parts are also sent
        // separately.
        params.put("name", first_name.text.toString() + " " + last_name.text)
        params.put("first_name", first_name.text)
        params.put("last_name", last_name.text)
        params.put("code", Session.getCountry(applicationContext).getString("code"))
        params.put(
            "country_name",
            Session.getCountry(applicationContext).getString("country_name")
        )
        params.put(
            "country_code",
            Session.getCountry(applicationContext).getString("country_code")
        )
        params.put("passport", "none")
        params.put("device_token", getdeviceTokenPref())
        val request: Request =
            okHttp3.callApi(Constants.URL_SAVE_USER, params, applicationContext)
        val client: OkHttpClient? = okHttp3.clientHttp()
        if (client != null) {
            val call: Call = client.newCall(request)
            if (call != null) {
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("error_login:", "Try again latter!!!" + e.message)
                        waitingDialog.dismiss()
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {

                        // The body is parsed before checking the HTTP status; a non-JSON error body
                        // closes the waiting dialog and asks the user to try again.
                        val success = try { JSONObject(response.body!!.string()) } catch (e: JSONException) {
                            this@StartingActivity.runOnUiThread { waitingDialog.dismiss(); showToast("Try again latter!!!") }
                            return
                        }
                        // success is compared as a string, so only the text "true" counts;
                        // org.json getString turns a boolean JSON true into "true" as well.
                        val status = success.getString("success")
                        this@StartingActivity.runOnUiThread {
                            // On success, the returned user fills the login session, and
                            // MainActivity starts with CLEAR_TOP and NEW_TASK before this activity
                            // finishes. Any other status only closes the dialog, leaving the
                            // signup panel for another try.
                            if (status == "true") {
                                val userData = success.getJSONObject("user")
                                waitingDialog.dismiss()
                                Log.e("error_login:", "Try again latter!!!")
                                // The session name is first_name and last_name joined by a space;
                                // every listed user field must be present in the reply.
                                session?.createUserLoginSession(
                                    userData.getString("first_name") + " " + userData.getString(
                                        "last_name"
                                    ), userData.getString("email"), userData.getString(
                                        "user_id"
                                    ), userData.getString("phone"),
                                    userData.getString("passport"),
                                    userData.getString("token"),
                                    userData.getString("country_name"),
                                    userData.getString("country_code")
                                )
                                val intent = Intent(applicationContext, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                Toast.makeText(
                                    applicationContext,
                                    "you logged in successfully", Toast.LENGTH_LONG
                                ).show()
                                startActivity(intent)
                                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                finish()
                            }else{
                                waitingDialog.dismiss()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends the first app signature hash with signature_type users to the version endpoint and
     * uses the reply to decide how the app continues. A network failure, a reply without success
     * "true", a parse error and an up-to-date version all go to gotoMainActivity; only an
     * installed version that checkVersionCode marks as old opens openUpdateAppDialog.
     */
    private fun GetAdminData() {
        val appSignatureHashHelper = AppSignatureHashHelper(this)

        val params = JSONObject()
        params.put("signature", appSignatureHashHelper.appSignatures.get(0).toString())
        params.put("signature_type", "users")
        val request: Request =
            okHttp3.callApi(Constants.URL_App_version, params, applicationContext)
        val client: OkHttpClient? = okHttp3.clientHttp()
        if (client != null) {
            val call: Call = client.newCall(request)
            if (call != null) {
                call.enqueue(object : Callback {
                    // Runs on an OkHttp thread; gotoMainActivity moves its own work to the main
                    // thread.
                    override fun onFailure(call: Call, e: IOException) {
                        gotoMainActivity()
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The body is read here, off the main thread, and parsed on the main
                        // thread below.
                        val body = response.body!!.string()
                        this@StartingActivity.runOnUiThread {
                            try {
                                val success = JSONObject(body)
                                if (success.getString("success") == "true") {
                                    val json_data: JSONObject = success.getJSONObject("data")
                                    val version_codes =
                                        json_data.getString("android_user_version")
                                    val force_update =
                                        json_data.getString("force_android_user_version")

                                    Log.v("version_code", version_codes)
                                    Log.v(
                                        "force_update",
                                        checkVersionCode(version_codes).toString()
                                    )
                                    // An update is offered when the server's android_user_version
                                    // is newer than the installed versionName, or has a different
                                    // number of parts.
                                    if (checkVersionCode(version_codes)) {
                                        // The force flag is read again with getBoolean rather than
                                        // taken from force_update, so the server value must be a
                                        // boolean or a "true"/"false" string, or the catch below
                                        // goes on to the normal start flow.
                                        openUpdateAppDialog(json_data.getBoolean("force_android_user_version"))
                                    } else {
                                        gotoMainActivity()
                                    }
                                } else {
                                    gotoMainActivity()
                                }
                            } catch (e: Exception) {
                                // A reply that is not JSON or lacks a field continues as a failed
                                // check does.
                                e.printStackTrace()
                                gotoMainActivity()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns the installed package's versionName, or null when the package lookup fails.
     */
    private fun getAppVersion(): String? {
        try {
            return Objects.requireNonNull(
                this.packageManager.getPackageInfo(
                    this@StartingActivity.packageName,
                    0
                )
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // no version available for an unknown package
        }
        return null
    }

    /**
     * Returns true when an update should be offered. With equal part counts, a server "1.2.10"
     * against an installed "1.2.9" compares 1=1, then 2=2, then 10>9, and returns true, where a
     * text comparison would put "10" before "9". An installed "1.3.0" against "1.2.10" returns
     * false at the second part, and identical versions fall through to false. A part that is not a
     * number makes toInt throw, which GetAdminData catches and treats as a failed check.
     */
    private fun checkVersionCode(version_code: String): Boolean {
        val server_version_codes = version_code.split(".").toTypedArray()
        val app_version_codes = getAppVersion()!!.split(".").toTypedArray()

        Log.d("check_appversison", "one " + server_version_codes.size + " two" + app_version_codes.size)
        if (server_version_codes.size == app_version_codes.size) {
            // Compared part by part as numbers; the first part that differs decides.
            for (i in server_version_codes.indices) {
                val difference = server_version_codes[i].toInt().compareTo(app_version_codes[i].toInt())
                if (difference != 0) return difference > 0
            }
        } else {
            // Different part counts, for example "1.2" against "1.2.0", always count as needing an
            // update.
            return true
        }
        return false
    }

    /**
     * A forced update labels the left button with the exit text, and that button closes the
     * activity. Otherwise the button reads not now and lets the user continue to gotoMainActivity.
     * In both cases the right button opens the store page for this package and then finishes the
     * activity.
     */
    private fun openUpdateAppDialog(isForceUpdate: Boolean) {
        var leftButtonText = resources.getString(R.string.text_not_now)
        if (isForceUpdate) {
            leftButtonText = resources.getString(R.string.text_exit_caps)
        }
        val title = resources.getString(R.string.text_update_app)
        val message = resources.getString(R.string.meg_update_app)
        val rightButtontext = resources.getString(R.string.text_update)
        val dialog = object : CustomDialogBigLabel(
            this@StartingActivity, title, message, rightButtontext, leftButtonText,
            false
        ) {
            override fun positiveButton() {
                val appPackageName =
                    Objects.requireNonNull(this@StartingActivity.applicationContext).packageName
                // The market scheme targets an installed store app; if no activity handles it, the
                // same package page is opened as a web address instead.
                try {
                    this@StartingActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    this@StartingActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                dismiss()
                this@StartingActivity.finish()
            }

            override fun negativeButton() {
                dismiss()
                if (isForceUpdate) {
                    this@StartingActivity.finish()
                } else {
                    this@StartingActivity.gotoMainActivity()
                }
            }
        }
        dialog.show()
    }

    /**
     * Called from the version check, the update dialog and the PIN setup skip, sometimes on an
     * OkHttp thread, so its body is posted to the main thread. A logged-in user goes to
     * MainActivity with NEW_TASK and CLEAR_TASK, which leaves nothing of the current task to
     * return to; without a login, the phone entry panel is shown instead.
     */
    fun gotoMainActivity() {
        runOnUiThread {
            if (Session.checkLogin(applicationContext)){
                // location() sets locationManager before its permission check, so it is set here
                // even when locationListener was never registered.
                locationManager!!.removeUpdates(locationListener)
                if (Session.getCountry(applicationContext).has("country_code")) {
                    var countrycode = Session.getCountry(applicationContext).getString("country_code")
                    var phoneNumber = phone.text.toString()
                    // loadcountry is sent with the stored code and the current phone field text
                    // just before MainActivity starts.
                    loadcountry(countrycode,phoneNumber)
                    val mainIntent = Intent(this@StartingActivity, MainActivity::class.java)
                    mainIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(mainIntent)
                    finish()
                }else{
                    val mainIntent = Intent(this@StartingActivity, MainActivity::class.java)
                    mainIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(mainIntent)
                    finish()
                }

            }else{
                Login()
            }

        }
    }

    /**
     * Builds a Credentials hint request that supports phone identifiers, and returns the picker's
     * PendingIntent from a client created with the save dialog forced on.
     */
    private fun getPhoneHintIntent(activity: FragmentActivity): PendingIntent {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        // Get an intent for the Phone Number Hint picker
        val credentialsOptions = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()
        val mCredentialsClient = Credentials.getClient(activity, credentialsOptions)
        return mCredentialsClient.getHintPickerIntent(hintRequest)
    }
    /**
     * Called with the finished code. It sends pincode, the same phone form as verifyNumber and the
     * device token, and the reply picks one of three outcomes. Type "1" logs an existing user in
     * and opens MainActivity; another type opens the signup panel; a status other than "true"
     * shows a toast and clears otp_view.
     */
    override fun onOtpCompleted(otp: String) {
        val waitingDialog: AlertDialog = Utils().setProgressDialog(this, "please wait ... \n")
        waitingDialog.setCancelable(false)
        waitingDialog.show()
        val params = JSONObject()
        params.put("pincode", otp)
        params.put("phone", country_code.text.toString() + " " + phone.text)
        params.put("device_token", getdeviceTokenPref())
        Log.d("device_toke", getdeviceTokenPref())
        val request: Request =
            okHttp3.callApi(Constants.URL_VERIFY_PIN, params, applicationContext)
        val client: OkHttpClient? = okHttp3.clientHttp()
        if (client != null) {
            val call: Call = client.newCall(request)
            if (call != null) {
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("error_login:", "Try again latter!!!" + e.message)
                        waitingDialog.dismiss()
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // A non-JSON error body closes the waiting dialog and asks the user to try
                        // again.
                        val success = try { JSONObject(response.body!!.string()) } catch (e: JSONException) {
                            this@StartingActivity.runOnUiThread { waitingDialog.dismiss(); showToast("Try again latter!!!") }
                            return
                        }
                        val status = success.getString("success")
                        this@StartingActivity.runOnUiThread {
                            if (status == "true") {
                                val type = success.getString("type")
                                waitingDialog.dismiss()
                                // Only type "1" replies are read for a user object, and its fields
                                // fill the session the same way as in save_user.
                                if (type == "1") {
                                    val userData = success.getJSONObject("user")
                                    waitingDialog.dismiss()
                                    session?.createUserLoginSession(
                                        userData.getString("first_name") + " " + userData.getString(
                                            "last_name"
                                        ), userData.getString("email"), userData.getString(
                                            "user_id"
                                        ), userData.getString("phone"),
                                        userData.getString("passport"),
                                        userData.getString("token"),
                                        userData.getString("country_name"),
                                        userData.getString("country_code")
                                    )
                                val intent = Intent(applicationContext, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                Toast.makeText(
                                    applicationContext,
                                    "you logged in successfully", Toast.LENGTH_LONG
                                ).show()
                                startActivity(intent)
                                overridePendingTransition(R.anim.left_out, R.anim.left_in);
                                finish()
                                } else {
                                    llPincode.visibility = View.GONE
                                    llSignup.visibility = View.GONE
                                    Signup()
                                }


                            } else {
                                waitingDialog.dismiss()
                                val myToast = Toast.makeText(
                                    applicationContext,
                                    "Wrong OTP Code please check and try again",
                                    Toast.LENGTH_SHORT
                                )
                                myToast.show()
                                // Clearing the field lets the user enter the code again.
                                otp_view.setText("")

                            }


                        }
                    }
                })
            }
        }
    }


    /**
     * Gets the location manager, then stops with a permission request (code 100) when fine
     * location is not granted; onRequestPermissionsResult calls this again after a grant. With the
     * permission, a listener is created and registered with the network provider.
     */
    fun location () {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this,arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),100)
        return
    }
        // Each fix is turned into one address, and its locality, or subAdminArea when locality is
        // null, is passed to loadcity. Updates keep arriving until a loadcity, loadcountry or
        // gotoMainActivity step removes the listener.
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                val latitude = location.latitude
                val longitude =location.longitude
                val gcd = Geocoder(applicationContext)
                var addresses: List<Address>? = null
                try {
                    // maxResults 1 asks the Geocoder for at most one address. An IOException from
                    // the lookup is logged, and that fix is skipped.
                    addresses = gcd.getFromLocation(latitude, longitude, 1)
                    if (addresses != null && addresses.isNotEmpty()) {
                        // subAdminArea is used when no locality exists; with neither, no city is
                        // looked up.
                        if (addresses[0].locality == null) {
                            addresses[0].subAdminArea?.let {
                                Log.e("MapsActivity1", it)
                                loadcity(it)
                            }
                        } else {
                           loadcity(addresses[0].locality)
                            Log.e("MapsActivity2", addresses[0].locality)
                        }
                    }
                } catch (e: IOException) {
                    Log.e("MapsActivity", e.localizedMessage)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {
            }
        }

        // A minimum time of 0 and a distance of 0 ask for updates as often as the network provider
        // produces them.
        locationManager!!.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0,
            0f,
            locationListener
        )
    }

    /**
     * Posts the detected city to the city endpoint. A successful reply is stored as the departure
     * only when no departure city is saved, and for a user who is not logged in its country also
     * becomes the session country. Any reply with a successful HTTP status that reaches the status
     * check ends location updates; a network failure or an error status leaves them running, so
     * the next fix tries again.
     */
    fun loadcity(city: String) {
       // With no departure city stored yet, the saved country is shown first; the lookup below
       // then stores the detected city as the departure.
       if (Session.DepartureCity(applicationContext) == "") {
        if (Session.DepartureCity(applicationContext) == "") {
            reloadPhone()
        }
       }
         var params = JSONObject()
         params.put("city", city)
           Log.e("detect_city", "" + city)
           val request: Request =
               okHttp3.callApi(Constants.API_GET_CITY, params, applicationContext)
           val client: OkHttpClient? = okHttp3.clientHttp()
           if (client != null) {
               val call: Call = client.newCall(request)
               if (call != null) {
                   call.enqueue(object : Callback {
                       override fun onFailure(call: Call, e: IOException) {
                           Log.e("Main", "Try again latter!!!" + e.message)
                       }

                       @Throws(IOException::class)
                       override fun onResponse(call: Call, response: Response) {
                           if (response.isSuccessful) {
                               val data = JSONObject(response.body!!.string())
                               val status = data.getString("success")
                               this@StartingActivity.runOnUiThread {
                                   if (status == "true") {
                                       Log.e("detect_", "" + data.getJSONObject("data"))
                                       val detect = data.getJSONObject("data")
                                       if (Session.DepartureCity(applicationContext) == "") {
                                           Session.DepartureSet(
                                               detect,
                                               applicationContext
                                           )
                                       }
                                       // Only a guest's country is replaced from the detected
                                       // city, so a logged-in user's stored country stays as it
                                       // is.
                                       if (!Session.checkLogin(applicationContext)) {
                                            // The new session country has the four keys that
                                            // reloadPhone, onResume and save_user read between
                                            // them: country_name, country_code, code and flag.
                                            val country = JSONObject()
                                              country.put(
                                                  "country_name",
                                                  detect.getString("country_name")
                                              )
                                              country.put(
                                                  "country_code",
                                                  detect.getString("country_code")
                                              )
                                            country_code_lenght =  detect.getString("country_code").length
                                              country.put("code", detect.getString("code"))
                                              country.put("flag", detect.getString("flag"))
                                            Session.setCountry(country, applicationContext)
                                            reloadPhone()
                                       }
                                       locationManager!!.removeUpdates(locationListener)
                                   } else {
                                       locationManager!!.removeUpdates(locationListener)
                                   }
                               }
                           }
                       }
                   })
               }
           }


   }


    /**
     * Looks up the country for a stored code, refills the phone field and replays the login
     * button. A successful reply replaces the session country (taking country_name from the
     * reply's name key), loads the flag, sets the phone and code fields and stops location
     * updates. btnLogin.performClick then sends the stored number through the same validation and
     * verifyNumber request as a manual login, and errors thrown by the click are printed.
     */
    @Throws(JSONException::class)
    fun loadcountry(countrycode: String, phone_Number: String) {

        var params = JSONObject()
        params.put("country_code", countrycode)
        // phone is sent in the same code, space, number form that the login requests use.
        params.put("phone", countrycode +" "+phone_Number)
        Log.e("detect_country_code", "" + countrycode)
        val request: Request? =
            okHttp3.callApi(Constants.API_GET_GET_COUNTRY_CODE, params, applicationContext)
        val client: OkHttpClient? = okHttp3.clientHttp()
        if (request != null && client != null) {
            val call = client.newCall(request)
            if (call != null) {
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Main", "Try again latter!!!" + e.message)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            val data = JSONObject(response.body!!.string())
                            val status = data.getString("success")
                            this@StartingActivity.runOnUiThread {
                                if (status == "true") {
                                    var country = JSONObject()
                                    Log.e("detect_", "" + data.getJSONObject("data"))
                                    val detect = data.getJSONObject("data")
                                    country.put(
                                        "country_name",
                                        detect.getString("name")
                                    )
                                    country.put(
                                        "country_code",
                                        detect.getString("country_code")
                                    )
                                    country.put("code", detect.getString("code"))
                                    country.put("flag", detect.getString("flag"))
                                    country_code_lenght = detect.getString("country_code").length
                                    Session.setCountry(country, applicationContext)
                                    Glide.with(applicationContext)
                                        .load(detect.getString("flag"))
                                        .into(flag)
                                    phone.setText(phone_Number)
                                    country_code.text =  countrycode
                                    reloadPhone()
                                    locationManager!!.removeUpdates(locationListener)
                                    try {
                                        btnLogin.performClick()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }
    /**
     * Shows the session country's code and flag when a flag key is stored; a session country
     * without one leaves the fields unchanged. Glide loads the stored flag value into the flag
     * view.
     */
    private fun reloadPhone() {
        if (Session.getCountry(applicationContext).has("flag")) {
            if (Session.getCountry(applicationContext).has("flag").equals("")) {
                return
            }
            if (Session.getCountry(applicationContext).has("flag").equals(null)) {
                return
            }
            Session.getCountry(applicationContext)
                    .getString("country_code").length
            country_code.text =
                Session.getCountry(applicationContext).getString("country_code")
            Glide.with(applicationContext)
                .load(Session.getCountry(applicationContext).getString("flag"))
                .into(flag)
        }
    }
    fun checkSetting() {
    }


}
