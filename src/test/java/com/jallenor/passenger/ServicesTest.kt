/*
 * Drives the service hub and the mobile-data purchase flow under Robolectric against TestServer,
 * checking each screen against what the server stores. Most tests first register a fresh random
 * phone so that its purchase history starts empty. They then walk from activity to activity by
 * clicking rows and building the next activity from the intent the previous one started.
 * paymentScreen reaches a bundle's payment screen, pay answers its dialogs, and
 * assertEndsOnDataSuccess compares the success screen with the newest history entry. Failures are
 * queued with failNext before the click that triggers the request, and waitFor guards every view
 * that depends on a server reply.
 */
package com.jallenor.passenger

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jallenor.passenger.mobiledata.DataServiceList
import com.jallenor.passenger.mobiledata.DataSuccess
import com.jallenor.passenger.mobiledata.DataTypeList
import com.jallenor.passenger.mobiledata.DataWebViewEdahab
import com.jallenor.passenger.mobiledata.HomeActivity
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.UserSession
import com.jallenor.passenger.visa.VisaActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * A getter, so each use returns the application of the test that is running now rather than
     * one captured earlier.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before each test, ahead of any activity build, because the activities request their
        // lists as soon as they are set up.
        TestServer.start()
    }

    /** A user of its own on the server (so its purchase history is its own), logged in on the device. */
    private fun logInAsANewUser() {
        // nextInt excludes its upper bound, so the suffix has seven digits from 1000000 to
        // 9999998, giving for example "+252 611234567".
        val phone = "+252 61" + Random.nextInt(1000000, 9999999)
        // The order matters: verification issues the code, verify_pin checks it through codeFor,
        // and only then can save_user attach the names.
        TestServer.post("verification", JSONObject().put("phone", phone))
        TestServer.post("verify_pin", JSONObject().put("phone", phone).put("pincode", TestServer.codeFor(phone)))
        val user = TestServer.post("save_user", JSONObject().put("phone", phone).put("first_name", "Hodan")
            .put("last_name", "Warsame")).getJSONObject("user")
        // The id, phone and token come from the server's reply, so that later calls made through
        // Session.getUserIdToken act for this user.
        UserSession(context).createUserLoginSession("Hodan Warsame", "", user.getString("user_id"),
            user.getString("phone"), "", user.getString("token"), "Somalia", "+252")
    }

    /** The logged-in user's purchases, newest first, as the server keeps them. */
    private fun history() = TestServer.post("service_list", Session.getUserIdToken(context)).getJSONArray("history")

    /**
     * A RecyclerView only holds view holders for rows it has laid out, so the test waits until row
     * i exists before the non-null assertion.
     */
    private fun RecyclerView.row(i: Int): View {
        TestServer.waitFor { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Waits for a non-empty list, then binds the rows in order and returns the first one whose
     * view with the given id shows exactly the text; if no row matches, first throws.
     */
    private fun RecyclerView.rowWith(id: Int, text: String): View {
        TestServer.waitFor { (adapter?.itemCount ?: 0) > 0 }
        return (0 until adapter!!.itemCount).map { row(it) }
            .first { it.findViewById<TextView>(id).text.toString() == text }
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Pops the next started intent, so a second call sees the following one. It checks that the
     * intent targets T, then runs a fresh T through setup with that intent.
     */
    private inline fun <reified T : Activity> Activity.next(): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The data home → Hormuud → Weekly → the 5 GB bundle's payment screen. */
    private fun paymentScreen(): DataServiceList {
        // Each step clicks a row found by its visible name, so the path holds whatever order the
        // server lists the rows in.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.list(R.id.service_list).rowWith(R.id.service_name, "Hormuud").findViewById<View>(R.id.mainImage).performClick()
        val types = home.next<DataTypeList>()
        types.list(R.id.service_list).rowWith(R.id.service_name, "Weekly").findViewById<View>(R.id.mainImage).performClick()
        // Waiting for exactly two bundles ensures the list has been refilled for Weekly, rather
        // than matching a list that is still loading or is left from earlier.
        TestServer.waitFor { types.list(R.id.history_list).adapter?.itemCount == 2 }
        types.list(R.id.history_list).rowWith(R.id.d_type, "5 GB").findViewById<View>(R.id.main).performClick()
        return types.next()
    }

    /** Confirms the paying phone, types the number that gets the data and picks the payment method. */
    private fun pay(screen: DataServiceList, method: String) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the dialog's click handling on the main looper so that the phone fields are
        // prefilled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val dataPhone = screen.findViewById<EditText>(R.id.phone_2)
        // The field is prefilled with "61", so appending seven digits makes nine in all, for
        // example "61" + "1234567" = "611234567".
        assertEquals("61", dataPhone.text.toString())
        dataPhone.append(Random.nextInt(1000000, 9999999).toString())
        // With a valid number, savebooking opens the payment-method dialog. Its list is then read
        // from the latest dialog.
        screen.findViewById<View>(R.id.savebooking).performClick()
        val methods = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.payment_list)
        methods.rowWith(R.id.payment_name, method).performClick()
    }

    private fun assertEndsOnDataSuccess(from: Activity) {
        // The screen finishes before it starts DataSuccess, so the started intent is read only
        // after isFinishing turns true.
        TestServer.waitFor { from.isFinishing }
        val success = from.next<DataSuccess>()
        assertEquals("Hormuud 5 GB", success.text(R.id.tyname))
        // History is newest first, so index 0 is the order that was just placed, and the success
        // screen must show its order_id.
        assertEquals(history().getJSONObject(0).getString("order_id"), success.text(R.id.succ5))
        assertEquals("completed", history().getJSONObject(0).getString("status"))
    }

    @Test
    fun theHubListsTheServicesAndEachTapOpensItsScreen() {
        logInAsANewUser()
        // homeServices is used as it stands. Logging in first gives the hub the name it greets.
        val hub = Robolectric.buildActivity(homeServices::class.java).setup().get()
        assertEquals("Welcome, Hodan Warsame", hub.text(R.id.user_name))
        val rv = hub.list(R.id.rv)
        // Returns the intent that the tap started, or null when it started none.
        fun tap(name: String): Intent? {
            rv.rowWith(R.id.service_name, name).findViewById<View>(R.id.mainImage).performClick()
            return shadowOf(hub).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, tap("Flights")!!.component!!.className)
        // Cargo starts no activity and only shows a toast.
        assertEquals(null, tap("Cargo"))
        assertEquals("cargo still not setup", ShadowToast.getTextOfLatestToast())
        assertEquals(VisaActivity::class.java.name, tap("Visa")!!.component!!.className)
        assertEquals(HomeActivity::class.java.name, tap("Mobile data")!!.component!!.className)
    }

    @Test
    fun theDataHomeListsCategoriesAndHistory() {
        logInAsANewUser()
        // Stores one purchase directly on the server so that the data home has a history row to
        // show before it is opened.
        TestServer.post("save_data_new", Session.getUserIdToken(context).put("bundle_id", "hor-d2")
            .put("data_phone", "615550001").put("payment_phone", "615550002").put("payment", JSONObject().put("id", "so-credit")))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val categories = home.list(R.id.service_list)
        // Two categories are expected, and the second row must read Somtel.
        TestServer.waitFor { categories.adapter?.itemCount == 2 }
        assertEquals("Somtel", categories.row(1).findViewById<TextView>(R.id.service_name).text.toString())
        // MyHisotry is the id as it stands. It is visible because the user now has a purchase.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.MyHisotry).visibility)
        val row = home.list(R.id.history_list).row(0)
        assertEquals("1.5 GB", row.findViewById<TextView>(R.id.d_type).text.toString())
        assertEquals("$1.0", row.findViewById<TextView>(R.id.d_price).text.toString())
        assertEquals("Hormuud Daily", row.findViewById<TextView>(R.id.company_detail).text.toString())
        // Tapping a history row opens the type list of that purchase's company, which must offer
        // Weekly.
        row.findViewById<View>(R.id.main).performClick()
        val types = home.next<DataTypeList>()
        types.list(R.id.service_list).rowWith(R.id.service_name, "Weekly")
    }

    @Test
    fun aListThatFailsToLoadHidesTheLoadingAndSaysSo() {
        logInAsANewUser()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val hormuud = home.list(R.id.service_list).rowWith(R.id.service_name, "Hormuud").findViewById<View>(R.id.mainImage)
        // The failure is queued only after the home lists have loaded, so it hits the request made
        // by the Hormuud tap and not the home's own requests.
        TestServer.failNext("service_list_list", status = 0)
        hormuud.performClick()
        val failed = home.next<DataTypeList>()
        // cp_bg_view is the loading view. Once it is GONE, the failed load has been handled.
        TestServer.waitFor { failed.findViewById<View>(R.id.cp_bg_view).visibility == View.GONE }
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Try again latter!!!"))
        // No failure is queued for this second tap, so the new type list loads normally.
        hormuud.performClick()
        val types = home.next<DataTypeList>()
        val weekly = types.list(R.id.service_list).rowWith(R.id.service_name, "Weekly").findViewById<View>(R.id.mainImage)
        TestServer.failNext("service_type_list", status = 0)
        // Clears the toast from the first failure so that it cannot satisfy the second assertion.
        ShadowToast.reset()
        weekly.performClick()
        TestServer.waitFor { types.findViewById<View>(R.id.cp_bg_view).visibility == View.GONE }
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Try again latter!!!"))
    }

    @Test
    fun aCategoryListsItsBundlesAndABundleOpensItsPaymentScreen() {
        logInAsANewUser()
        val screen = paymentScreen()
        assertEquals("5 GB", screen.text(R.id.d_type))
        assertEquals("$3.0", screen.text(R.id.d_price))
        assertEquals("Hormuud : Weekly bundle, valid 7 days", screen.text(R.id.d_date))
    }

    @Test
    fun answeringNoLeavesThePrefixesToCompleteAndThePickerSetsTheCountryCode() {
        logInAsANewUser()
        val screen = paymentScreen()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val payingPhone = screen.findViewById<EditText>(R.id.phone_1)
        assertEquals("61", payingPhone.text.toString())
        screen.findViewById<View>(R.id.savebooking).performClick()
        assertEquals("This input can't be less then 9", payingPhone.error.toString())
        screen.findViewById<View>(R.id.select_country_1).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Typing "Ken" must filter the picker down to one row, Kenya. Choosing it sets +254 and
        // closes the picker.
        picker.findViewById<EditText>(R.id.search).setText("Ken")
        val countries = picker.findViewById<RecyclerView>(R.id.citylist)
        TestServer.waitFor { countries.adapter?.itemCount == 1 }
        countries.rowWith(R.id.cityname, "Kenya").performClick()
        assertEquals("+254", screen.text(R.id.country_code_1))
        assertFalse(picker.isShowing)
    }

    @Test
    fun aLoggedOutUserReachesThePaymentScreen() {
        // No user is logged in here, so answering yes finds no phone to fill and leaves the paying
        // field empty.
        val screen = paymentScreen()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", screen.findViewById<EditText>(R.id.phone_1).text.toString())
    }

    @Test
    fun aPaymentOrCountryListThatFailsHidesTheLoadingAndSaysSo() {
        logInAsANewUser()
        val screen = paymentScreen()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The data phone already holds "61", so seven more digits pass the nine-digit check and
        // let savebooking open the methods dialog.
        screen.findViewById<EditText>(R.id.phone_2).append("1234567")
        // Two endpoints times two statuses gives four cases. Each case opens its dialog, waits for
        // the loading to hide, checks the toast and dismisses the dialog before the next case
        // opens another.
        for ((name, opener) in listOf("get_payment_method_by_data" to R.id.savebooking, "get_countires" to R.id.select_country_1)) {
            for (status in listOf(500, 0)) {
                TestServer.failNext(name, status)
                ShadowToast.reset()
                screen.findViewById<View>(opener).performClick()
                val dialog = ShadowDialog.getLatestDialog()
                TestServer.waitFor { dialog.findViewById<View>(R.id.cp_bg_view).visibility == View.GONE }
                assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Try again latter!!!"))
                dialog.dismiss()
            }
        }
    }

    @Test
    fun aBundlePaidFromAccountCreditEndsOnDataSuccess() {
        logInAsANewUser()
        val screen = paymentScreen()
        pay(screen, "Account credit")
        assertEndsOnDataSuccess(screen)
        assertEquals("Data Paid successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWalletPaymentEndsOnDataSuccessOnceApproved() {
        logInAsANewUser()
        val screen = paymentScreen()
        pay(screen, "Premier Wallet")
        // A wallet order first appears in history as one entry. _test/pay then marks that order
        // paid on the server, and the screen must notice and move on.
        TestServer.waitFor { history().length() == 1 }
        TestServer.post("_test/pay", JSONObject().put("order_id", history().getJSONObject(0).getString("order_id")))
        assertEndsOnDataSuccess(screen)
    }

    @Test
    fun anExitAnswerOrAClosedScreenEndsTheApprovalWait() {
        logInAsANewUser()
        // The approval check receives status 200 with success "false", exit "1" and a message. It
        // is queued before the first payment so that only the first screen gets it.
        TestServer.failNext("check_premier_data", 200,
            JSONObject().put("success", "false").put("message", "Payment declined").put("exit", "1").toString())
        val declined = paymentScreen()
        pay(declined, "Premier Wallet")
        // The declined screen shows the server's message as its toast.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Payment declined" }
        val closed = paymentScreen()
        pay(closed, "Premier Wallet")
        // Two orders now exist. Newest first, index 0 belongs to the closed screen and index 1 to
        // the declined one.
        TestServer.waitFor { history().length() == 2 }
        // Calls onDestroy directly, without finishing the activity, to end the closed screen's
        // wait.
        ReflectionHelpers.callInstanceMethod<Unit>(closed, "onDestroy")
        // approved later, the ended waits ask no more
        (0..1).forEach { TestServer.post("_test/pay", JSONObject().put("order_id", history().getJSONObject(it).getString("order_id"))) }
        // Waits five seconds of wall time so that any check still running has had the chance to
        // react before the assertion.
        val later = System.currentTimeMillis() + 5000
        TestServer.waitFor { System.currentTimeMillis() > later }
        // peek does not consume, and null for both screens means that neither one went on to
        // DataSuccess.
        assertEquals(listOf(null, null), listOf(declined, closed).map { shadowOf(it).peekNextStartedActivity() })
    }

    /** A new user's eDahab payment page for a bundle, once the billing stand-in has marked it paid. */
    private fun paidEdahabPage(): DataWebViewEdahab {
        logInAsANewUser()
        val screen = paymentScreen()
        pay(screen, "eDahab")
        // Waits until the payment screen has started something, then takes it as the eDahab page.
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val page = screen.next<DataWebViewEdahab>()
        // Marks paid on the server the URL the page last loaded, the one its payment is identified
        // by.
        TestServer.post("_test/pay", JSONObject().put("url", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl))
        return page
    }

    @Test
    fun aPaymentPageEndsOnDataSuccessOncePaid() {
        val page = paidEdahabPage()
        val webView = page.findViewById<WebView>(R.id.webview)
        val url = shadowOf(webView).lastLoadedUrl
        // Loading the same URL after payment is what must carry the page on to DataSuccess.
        TestServer.loadPage(webView, url)
        assertEndsOnDataSuccess(page)
    }

    @Test
    fun aBookingTheServerFailsClosesItsProgressDialogAndSaysSo() {
        logInAsANewUser()
        val screen = paymentScreen()
        // The default failure is queued for the booking request that pay triggers.
        TestServer.failNext("save_data_new")
        pay(screen, "Account credit")
        // Right after pay, the latest dialog is the booking's progress dialog.
        val progress = ShadowDialog.getLatestDialog()
        TestServer.waitFor { !progress.isShowing }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        // The screen stays open so the user can try again.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aPaidPageWhoseSaveFailsClosesItsProgressDialogAndSaysSo() {
        val page = paidEdahabPage()
        val webView = page.findViewById<WebView>(R.id.webview)
        val url = shadowOf(webView).lastLoadedUrl
        // Each status gets its own failure, a cleared toast and a fresh load of the paid URL.
        // After every case the page must remain open.
        for (status in listOf(500, 200, 0)) {
            TestServer.failNext("save_data_edahab", status)
            ShadowToast.reset()
            TestServer.loadPage(webView, url)
            // Idling lets the page-load handling start its progress dialog before the latest
            // dialog is taken.
            shadowOf(Looper.getMainLooper()).idle()
            val progress = ShadowDialog.getLatestDialog()
            TestServer.waitFor { !progress.isShowing }
            assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Try again latter!!!"))
            assertFalse(page.isFinishing)
        }
    }

    @Test
    fun dataSuccessShowsThePurchaseAndGoesHome() {
        logInAsANewUser()
        // Stores a purchase on the server and passes the whole reply as the "detail" extra, as a
        // JSON string.
        val reply = TestServer.post("save_data_new", Session.getUserIdToken(context).put("bundle_id", "hor-w1")
            .put("data_phone", "615550003").put("payment_phone", "615550004").put("payment", JSONObject().put("id", "so-credit")))
        val intent = Intent(context, DataSuccess::class.java).putExtra("detail", reply.toString())
        val success = Robolectric.buildActivity(DataSuccess::class.java, intent).setup().get()
        val detail = reply.getJSONObject("detail")
        assertEquals("Hormuud 5 GB", success.text(R.id.tyname))
        // The date line joins d_date and d_time with a single space.
        assertEquals(detail.getString("d_date") + " " + detail.getString("d_time"), success.text(R.id.date))
        assertEquals(reply.getString("order_id"), success.text(R.id.succ5))
        // gohome must finish the screen and start HomeActivity with CLEAR_TOP set.
        success.findViewById<View>(R.id.gohome).performClick()
        assertTrue(success.isFinishing)
        val home = shadowOf(success).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun theVisaScreenShowsItsLayout() {
        val visa = Robolectric.buildActivity(VisaActivity::class.java).setup().get()
        // android.R.id.content holds the inflated layout, so its first child is the layout's root.
        val root = visa.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(root is ConstraintLayout)
    }
}
