/*
 * Tests the start screen and the account flow under Robolectric against TestServer. The areas
 * covered are the update offer, login by phone and one-time code, sign-up, country choice, the
 * privacy page, location-driven country setting, the pin pad, the password validator, SMS code
 * retrieval and the network-loss snackbar. setUp starts the server and calls signPackage before
 * each test. Most tests begin from loginForm, which waits for the llLogin panel. askForCode then
 * types a number and waits for llPincode, and the expected code comes from TestServer.codeFor for
 * "+252 " plus that number. Tests that need a place name swap in one of the geocoder shadows below
 * through @Config.
 */
package com.jallenor.passenger

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.jallenor.passenger.components.OtpView
import com.jallenor.passenger.components.PinView
import com.jallenor.passenger.utils.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.Constants
import unnamed.Validator
import java.util.Locale
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class StartAndAccountTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        TestServer.signPackage()
    }

    /**
     * Builds a new StartingActivity through setup each time it is called.
     */
    private fun start() = Robolectric.buildActivity(StartingActivity::class.java).setup().get()

    private fun StartingActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun loginForm(): StartingActivity {
        val activity = start()
        // The login panel appears only after start-up work, so the test waits rather than reading
        // it at once.
        TestServer.waitFor { activity.visible(R.id.llLogin) }
        return activity
    }

    /** Types the number on the login form and waits for the OTP panel. */
    private fun askForCode(activity: StartingActivity, number: String) {
        activity.findViewById<EditText>(R.id.phone).setText(number)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        TestServer.waitFor { activity.visible(R.id.llPincode) }
    }

    /**
     * Consumes the next started intent, so repeated calls return the following ones.
     */
    private fun nextStarted(activity: StartingActivity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * "61" plus seven random digits gives a nine-digit number with no account yet, for example
     * "611234567".
     */
    private fun newNumber() = "61" + Random.nextInt(1000000, 9999999)

    @Test
    fun startShowsTheLoginFormForANewInstall() {
        val activity = start()
        TestServer.waitFor { activity.visible(R.id.llLogin) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splash).visibility)
        assertEquals("+252", activity.findViewById<TextView>(R.id.country_code).text.toString())
    }

    @Test
    fun startOpensMainActivityForALoggedInUser() {
        TestServer.logInAsDemoUser()
        // With a logged-in user and the fine-location permission, start must finish and open
        // MainActivity.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start()
        TestServer.waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun startOffersTheUpdateWhenTheServersVersionIsNewer() {
        // 41.10.0 counts as newer than 41.7.0 only when the parts compare as numbers (10 > 7). As
        // plain strings, "1" < "7" would order it lower.
        TestServer.post("_test/app_version", JSONObject().put("android_user_version", "41.10.0"))
        try {
            val activity = start()
            // Waits for either outcome, so that landing on the login form fails at the assertion
            // below instead of waiting out the timeout.
            TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || activity.visible(R.id.llLogin) }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog!!.isShowing)
            assertEquals(context.getString(R.string.text_update_app),
                dialog.findViewById<TextView>(R.id.tvDialogLabel).text.toString())
        } finally {
            // Puts the server's version back to 41.7.0 even when an assertion fails, because the
            // change was made on the server and not on the device.
            TestServer.post("_test/app_version", JSONObject().put("android_user_version", "41.7.0"))
        }
    }

    @Test
    fun aVersionReplyThatIsNotJsonOrHasANumberForTheForceFlagGoesOnToTheLoginForm() {
        // The first start gets the default failure. The second gets JSON whose force flag is the
        // number 1 rather than a string. Both must still reach the login form.
        TestServer.failNext("app_version")
        val activity = start()
        TestServer.waitFor { activity.visible(R.id.llLogin) }
        TestServer.failNext("app_version", 200,
            """{"success":"true","data":{"android_user_version":"41.10.0","force_android_user_version":1}}""")
        val again = start()
        TestServer.waitFor { again.visible(R.id.llLogin) }
    }

    @Test
    fun logInWithTheCodeTheServerSent() {
        val activity = loginForm()
        askForCode(activity, "612345678")
        // The holder shows the code and the number with no space, while codeFor is keyed with a
        // space between them.
        assertEquals("+252612345678", activity.findViewById<TextView>(R.id.phone_holder).text.toString())
        // Setting the full code triggers verification by itself, with no button press.
        activity.findViewById<OtpView>(R.id.otp_view).setText(TestServer.codeFor("+252 612345678"))
        TestServer.waitFor { activity.isFinishing }
        val main = nextStarted(activity)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(Session.checkLogin(context))
    }

    @Test
    fun aWrongCodeIsRefusedAndCleared() {
        val activity = loginForm()
        val number = newNumber()
        askForCode(activity, number)
        // The wrong code is (code + 1) mod 10000, padded to four digits, for example 9999 becomes
        // "0000" and 0420 becomes "0421". Locale.ROOT keeps the digits ASCII.
        val code = TestServer.codeFor("+252 $number").toInt()
        activity.findViewById<OtpView>(R.id.otp_view).setText(String.format(Locale.ROOT, "%04d", (code + 1) % 10000))
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong OTP Code please check and try again" }
        // After the refusal, the code field is cleared and the pin panel stays in place.
        assertEquals("", activity.findViewById<OtpView>(R.id.otp_view).text.toString())
        assertTrue(activity.visible(R.id.llPincode))
    }

    @Test
    fun aNewPhoneSignsUpWithItsNames() {
        val activity = loginForm()
        val number = newNumber()
        askForCode(activity, number)
        activity.findViewById<OtpView>(R.id.otp_view).setText(TestServer.codeFor("+252 $number"))
        // A number unknown to the server goes from the code step to the sign-up panel, not to
        // MainActivity.
        TestServer.waitFor { activity.visible(R.id.llSignup) }
        activity.findViewById<EditText>(R.id.first_name).setText("Hodan")
        activity.findViewById<EditText>(R.id.last_name).setText("Warsame")
        activity.findViewById<View>(R.id.btnsave).performClick()
        TestServer.waitFor { activity.isFinishing }
        val main = nextStarted(activity)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // The stored name is the first and last names joined by a space.
        assertEquals("Hodan Warsame", Session.user(context).getString("name"))
    }

    @Test
    fun anErrorPageForTheCodeOrTheSignUpClosesTheWaitAndAsksToTryAgain() {
        val activity = loginForm()
        val number = newNumber()
        askForCode(activity, number)
        val otp = activity.findViewById<OtpView>(R.id.otp_view)
        TestServer.failNext("verify_pin")
        // toastAfter returns the toast shown after the action. The failed verification must close
        // the wait dialog and keep the pin panel.
        assertEquals("Try again latter!!!", TestServer.toastAfter { otp.setText(TestServer.codeFor("+252 $number")) })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.visible(R.id.llPincode))
        // No failure is queued now, so the same code is accepted and leads on to sign-up.
        otp.setText(TestServer.codeFor("+252 $number"))
        TestServer.waitFor { activity.visible(R.id.llSignup) }
        activity.findViewById<EditText>(R.id.first_name).setText("Hodan")
        activity.findViewById<EditText>(R.id.last_name).setText("Warsame")
        TestServer.failNext("save_user")
        // A failed save_user must also close its dialog and leave the activity open.
        assertEquals("Try again latter!!!", TestServer.toastAfter { activity.findViewById<View>(R.id.btnsave).performClick() })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun chooseTheCountryFromTheSearchableList() {
        val activity = loginForm()
        activity.findViewById<View>(R.id.select_country).performClick()
        // select_country starts the Countries activity, which is built here from that intent.
        val countriesIntent = nextStarted(activity)!!
        val countries = Robolectric.buildActivity(Countries::class.java, countriesIntent).setup().get()
        val list = countries.findViewById<RecyclerView>(R.id.citylist)
        // Waits for the full list before typing the filter, so the filter runs on loaded data.
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        countries.findViewById<EditText>(R.id.search).setText("Ken")
        TestServer.waitFor { list.adapter?.itemCount == 1 }
        TestServer.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main).performClick()
        assertTrue(countries.isFinishing)
        // The choice is kept in Session, so a StartingActivity built afterwards must show +254.
        assertEquals("+254", Session.getCountry(context).getString("country_code"))
        Robolectric.buildActivity(StartingActivity::class.java).setup().get().let {
            assertEquals("+254", it.findViewById<TextView>(R.id.country_code).text.toString())
        }
    }

    @Test
    fun aCountryListThatIsNotJsonOrFailsHidesTheLoadingAndSaysSo() {
        val activity = loginForm()
        activity.findViewById<View>(R.id.select_country).performClick()
        // The same intent is reused to build a fresh Countries screen for each failing status.
        val intent = nextStarted(activity)
        for (status in listOf(500, 0)) {
            TestServer.failNext("get_countires", status)
            ShadowToast.reset()
            val countries = Robolectric.buildActivity(Countries::class.java, intent).setup().get()
            TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Try again latter!!!" }
            assertEquals(View.GONE, countries.findViewById<View>(R.id.cp_bg_view).visibility)
        }
    }

    @Test
    fun readThePrivacyPolicy() {
        val activity = loginForm()
        activity.findViewById<View>(R.id.readpolicy).performClick()
        // Unqualified, WebView resolves to this package's activity class, since
        // android.webkit.WebView is not imported and is named in full on the next line.
        val screen = Robolectric.buildActivity(WebView::class.java, nextStarted(activity)).setup().get()
        val webView = screen.findViewById<android.webkit.WebView>(R.id.webview)
        assertEquals(Constants.URL_PRIVACY, shadowOf(webView).lastLoadedUrl)
    }

    /** The device's geocoder, which places every location in Nairobi. */
    @Implements(Geocoder::class)
    class NairobiGeocoder {
        /**
         * Ignores the coordinates and returns a single English address whose locality is Nairobi.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.ENGLISH).apply { locality = "Nairobi" })
    }

    /** A geocoder whose address names neither a town nor a district. */
    @Implements(Geocoder::class)
    class NamelessPlaceGeocoder {
        /**
         * Returns one address with no fields set, so the app receives a result that carries no
         * place name.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.ENGLISH))
    }

    /** The login form on a device with a location fix, placed by the test's geocoder. */
    private fun loginFormWithALocationFix(): StartingActivity {
        // The permission and the enabled network provider are set before the form is built. The
        // location is simulated only after the form shows, when the app can receive it.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val activity = loginForm()
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = -1.29; longitude = 36.82 }
        shadowOf(locationManager).simulateLocation(location)
        return activity
    }

    @Test
    @Config(shadows = [NairobiGeocoder::class])
    fun theCountryFollowsTheLocationWhenADepartureIsStored() {
        // A stored departure does not stop the country from following the location, which here is
        // Kenya.
        Session.DepartureSet(JSONObject().put("city_name", "Mogadishu").put("code", "MGQ"), context)
        val activity = loginFormWithALocationFix()
        TestServer.waitFor { activity.findViewById<TextView>(R.id.country_code).text.toString() == "+254" }
        assertEquals("Kenya", Session.getCountry(context).getString("country_name"))
    }

    @Test
    @Config(shadows = [NairobiGeocoder::class])
    fun theFirstLocationFixStoresTheDepartureAndTheCountry() {
        val activity = loginFormWithALocationFix()
        // With no departure stored, the first fix stores Nairobi as the departure and sets +254.
        TestServer.waitFor { Session.DepartureCity(context) == "Nairobi" }
        assertEquals("+254", activity.findViewById<TextView>(R.id.country_code).text.toString())
    }

    @Test
    @Config(shadows = [NamelessPlaceGeocoder::class])
    fun aLocationWithoutATownOrDistrictLeavesTheDepartureUnset() {
        val activity = loginFormWithALocationFix()
        // Idling lets the location handling run. The departure stays "" and the activity stays
        // open.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", Session.DepartureCity(context))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun thePinPadReportsZeroOnceAndNothingOnceTheCodeIsComplete() {
        // A bare Activity hosts the PinView and is brought through start, resume and visible so
        // that the number grid is laid out before its holders are read.
        val controller = Robolectric.buildActivity(android.app.Activity::class.java).create()
        val pin = PinView(controller.get(), Robolectric.buildAttributeSet().build())
        controller.get().setContentView(pin)
        controller.start().resume().visible()
        val keys = mutableListOf<String>()
        var code = ""
        pin.setOnPinKeyClickListener = { keys.add(it) }
        pin.setOnCompletedListener = { code = it }
        shadowOf(Looper.getMainLooper()).idle()
        val pad = pin.findViewById<RecyclerView>(R.id.numbersGridView)
        // Five taps produce three key reports and the code "0100". The fourth tap completes the
        // four-digit code without a key report, and the fifth, made after completion, reports
        // nothing.
        listOf(10, 0, 10, 10, 10).forEach { pad.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        assertEquals(listOf("0", "1", "0"), keys)
        assertEquals("0100", code)
    }

    @Test
    fun aPasswordWithLettersDigitsAndSymbolsIsValidTypedOrInAField() {
        assertTrue(Validator.isValidPassword("Passw0rd!"))
        // A password containing Cyrillic letters is refused even though it also has digits and
        // upper-case Latin letters.
        assertFalse(Validator.isValidPassword("Пароль12Ab"))
        val field = EditText(context).apply { setText("Passw0rd!") }
        android.widget.FrameLayout(context).addView(field)
        // The text and field overloads must both accept the password, and a valid field is left
        // without an error.
        assertTrue(Validator.isValidPassword(field.text))
        assertTrue(Validator.isValidPassword(field))
        assertEquals(null, field.error)
    }

    @Test
    fun theCodeFromTheSmsFillsTheFieldAndLogsIn() {
        val activity = loginForm()
        askForCode(activity, "612345678")
        val code = TestServer.codeFor("+252 612345678")
        // A SUCCESS status with a message containing the code, broadcast to the app, must fill the
        // code field and log in with no typing.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code is $code\nFA+9qCX9VSu")
        context.sendBroadcast(sms)
        TestServer.waitFor { activity.isFinishing }
        assertEquals(code, activity.findViewById<OtpView>(R.id.otp_view).text.toString())
        assertEquals(MainActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun aSnackbarTellsOfANetworkLossUntilItReturns() {
        val activity = loginForm()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork
        // Reports the active network as lost to every registered callback, which must show the
        // snackbar.
        connectivity.networkCallbacks.forEach { it.onLost(network!!) }
        TestServer.waitFor { activity.snackbar?.isShown == true }
        assertEquals("no notworkd found", activity.snackbar!!.view
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The capabilities object is built by reflection and given the wifi transport through its
        // shadow.
        val wifi = android.net.NetworkCapabilities::class.java.getDeclaredConstructor().newInstance()
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(network!!, wifi) }
        // Once wifi is reported, the snackbar must be neither shown nor queued.
        TestServer.waitFor { activity.snackbar?.isShownOrQueued == false }
    }
}
