package com.jallenor.passenger

import android.app.Activity
import android.app.Dialog
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.UserSession
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The replacement booking server (stubs/server) for the tests: started once per test run on
 * 127.0.0.1, with the app's URL_MAIN setting pointed at it before any app class reads it; and
 * the helpers the screen tests share.
 */
object TestServer {
    /**
     * Every read goes through start(); after the first start it only reads back the url_main
     * property.
     */
    val baseUrl: String
        get() = start()

    /**
     * Synchronized so that two tests reading baseUrl at once cannot start two servers.
     */
    @Synchronized
    fun start(): String {
        // url_main is both the result and the "already started" mark. If it is set before the
        // first call, no server is started here.
        System.getProperty("url_main")?.let { return it }
        val log = File.createTempFile("booking-server", ".log")
        // The address is not fixed here; it is read back from the server's own "listening on" line
        // in the log.
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "0")
            .redirectErrorStream(true).redirectOutput(log).start()
        // Without this hook the python process would outlive the test JVM.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // The server gets 20 s to come up; the log is checked every 50 ms.
        val deadline = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < deadline) {
            // The whole log is read again on each pass. The URL is everything after "listening on"
            // up to the first whitespace.
            Regex("listening on (\\S+)").find(log.readText())?.let {
                // codeFor reads the log from this property, and only this function sets it. With
                // url_main given beforehand there is no log and codeFor fails.
                System.setProperty("test.server.log", log.path)
                System.setProperty("url_main", it.groupValues[1])
                return it.groupValues[1]
            }
            Thread.sleep(50)
        }
        // Throws IllegalStateException carrying the log, so the server's own error shows in the
        // test failure.
        error("the booking server did not start: " + log.readText())
    }

    /** The last one-time code the server "sent" to this phone, read from its log. */
    fun codeFor(phone: String): String =
        Regex("code for ${Regex.escape(phone)}: (\\d+)").findAll(File(System.getProperty("test.server.log")!!).readText())
            .last().groupValues[1]

    /** A test's own call to the server, e.g. the billing stand-in's "_test/pay". */
    fun post(name: String, body: JSONObject): JSONObject {
        // Reading baseUrl starts the server if no test has done so yet.
        val request = Request.Builder().url(baseUrl + name)
            .post(body.toString().toRequestBody("application/json".toMediaTypeOrNull())).build()
        // The status is not checked: any answer, error pages included, is parsed as JSON, and a
        // body that is not JSON throws JSONException.
        OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build().newCall(request).execute().use {
            return JSONObject(it.body!!.string())
        }
    }

    /** The endpoint's next [times] calls answer [status] with [body]; status 0 drops the connection; times 0 ends it. */
    fun failNext(name: String, status: Int = 500, body: String = "<html>Server error</html>", times: Int = 1) {
        // The failures happen inside the server, so the app's whole network path sees them.
        post("_test/fail", JSONObject().put("name", name).put("status", status).put("body", body).put("times", times))
    }

    /** Gives the package a signing certificate, as a device does. */
    fun signPackage() {
        val context = RuntimeEnvironment.getApplication()
        // Writes into Robolectric's own package info, so the app's later reads of its signatures
        // find this one certificate.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature("308201a2308201"))
    }

    /** Runs the main looper until the condition holds: server answers arrive on other threads. */
    fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs the main-thread tasks posted so far, such as callbacks that network threads
            // hand back, before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The deadline is checked after the condition, so a condition met at the last moment
            // still passes.
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Does the WebView's part for a page: asks its client for the URL on a thread of its own, as the WebView does. */
    fun loadPage(webView: WebView, url: String) {
        // A main-frame GET with no headers and no gesture.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // join makes loadPage return only after the client has answered. Anything the client posts
        // to the main looper still needs idling.
        thread { shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request) }.join()
    }

    /** The server's demo user 1001 in the stored session, as a login leaves it. */
    fun logInAsDemoUser() = UserSession(RuntimeEnvironment.getApplication()).createUserLoginSession("Ahmed Ali",
        "ahmed@example.com", "1001", "612345678", "", "demo-token-1001", "Somalia", "+252")

    /** The city the server's `cities` answers for this code, as Cities stores it. */
    fun city(code: String): JSONObject = post("cities", JSONObject().put("search", code))
        .getJSONArray("data").let { data -> (0 until data.length()).map { data.getJSONObject(it) }.single { it.getString("code") == code } }

    /** A day from today as the home form writes it, e.g. "22 Dec 2026". */
    fun day(days: Int) = SimpleDateFormat("dd MMM yyyy").format(Date(System.currentTimeMillis() + days * 86400000L))

    /** The `data` extra homeFragment gives the search screens for the cities stored in the session. */
    fun searchData(date: String, tripType: String = "oneWay"): JSONObject {
        val context = RuntimeEnvironment.getApplication()
        val from = Session.Departure(context)
        val to = Session.Destination(context)
        // Passenger counts and class are fixed: one adult, no children or infants, Economy.
        return JSONObject().put("adult", "1").put("child", "0").put("infant", "0")
            .put("from_city", from.getString("city_name")).put("from_airport", from.getString("airport_name"))
            .put("to_airport", to.getString("airport_name")).put("from_code", from.getString("code"))
            .put("to_city", to.getString("city_name")).put("to_code", to.getString("code"))
            .put("from_is_iata", from.getString("is_iata")).put("to_is_iata", to.getString("is_iata"))
            .put("date", date).put("trip_type", tripType).put("v_class", "Economy")
    }

    /**
     * Follows a payment screen to the payment page it opened: the page answers unpaid and nothing
     * happens, then, once the server's billing stand-in marks it paid, it answers paid.
     */
    fun <T : Activity> payOnPage(paying: Activity, page: Class<T>, title: String): T {
        // The payment screen opens the page only after the server answers, so this waits for the
        // start.
        waitFor { shadowOf(paying).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue; peek in the wait above left it
        // there.
        val next = shadowOf(paying).nextStartedActivity
        assertEquals(page.name, next.component!!.className)
        val url = next.getStringExtra("url")!!
        // The page is built from the same intent, so it gets the url extra.
        val screen = Robolectric.buildActivity(page, next).setup().get()
        assertEquals(title, screen.findViewById<TextView>(R.id.title_page).text.toString())
        val webView = screen.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        loadPage(webView, url)
        // Runs whatever the page posted, so that the check below sees any screen it started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        // The next load of the same URL now answers paid. The caller checks what the page does
        // then.
        post("_test/pay", JSONObject().put("url", url))
        loadPage(webView, url)
        return screen
    }

    /**
     * Throws NullPointerException if the row has no view holder yet. Wait with rows or tap first.
     */
    fun rowText(rv: RecyclerView, position: Int, id: Int) =
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /** Waits for the list to show [count] rows. */
    fun rows(rv: RecyclerView, count: Int) {
        // count must be at least 1. With 0 the lookup at -1 is always null and the wait times out.
        waitFor { rv.adapter?.itemCount == count && rv.findViewHolderForAdapterPosition(count - 1) != null }
    }

    /** A finger's tap on a row, as RecyclerItemClickListener sees it. */
    fun tap(rv: RecyclerView, position: Int) {
        waitFor { rv.findViewHolderForAdapterPosition(position) != null }
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        // left and top are relative to the RecyclerView, so this is the row's centre in the
        // coordinates dispatchTouchEvent expects.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // Sent to the RecyclerView, not the row, so item touch listeners see the tap. Down and up
        // share one down time and come 20 ms apart.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rv.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The declared non-null type makes this throw when no dialog has been shown.
     */
    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Opens the first passenger's form on a passenger or payment screen and gives its dialog. */
    fun firstPassengerForm(screen: Activity): Dialog {
        // The first passenger is the row with view id 1 inside m_holder.
        screen.findViewById<View>(R.id.m_holder).findViewById<View>(1).findViewById<View>(R.id.add_passenger).performClick()
        return latestDialog()
    }

    /** Taps [opener] of a bottom sheet, then the sheet's views [taps] in turn and its save button. */
    fun sheet(opener: View, vararg taps: Int) {
        opener.performClick()
        // The opener has to show the sheet within performClick, or this gets an older dialog.
        val sheet = latestDialog()
        taps.forEach { sheet.findViewById<View>(it).performClick() }
        sheet.findViewById<View>(R.id.savepassenger).performClick()
    }

    /** Taps [opener] of a bottom sheet, then the sheet's views [taps] in turn, and closes it without saving. */
    fun cancelledSheet(opener: View, vararg taps: Int) {
        opener.performClick()
        // cancel, not dismiss, so the sheet's cancel listener runs as on a back press.
        latestDialog().run { taps.forEach { findViewById<View>(it).performClick() }; cancel() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Midnight UTC of a day from today, as MaterialDatePicker selects days. */
    fun pickerDay(days: Int) = LocalDate.now(ZoneOffset.UTC).plusDays(days.toLong())
        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    /** Taps [opener], which shows the activity's date picker, chooses [selection] in it and confirms. */
    fun pickDate(screen: AppCompatActivity, opener: View, selection: Any, builder: MaterialDatePicker.Builder<*>) {
        // The selection's type must match the builder's; the cast only gets past Builder<*>.
        @Suppress("UNCHECKED_CAST")
        (builder as MaterialDatePicker.Builder<Any>).setSelection(selection)
        // The selection is set before the click, so the picker built from the screen's builder
        // starts on it.
        opener.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if the screen showed no picker under this tag.
        val picker = screen.supportFragmentManager.findFragmentByTag("MATERIAL_DATE_PICKER") as MaterialDatePicker<*>
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [action] and returns the text of the toast it shows once the server has answered. */
    fun toastAfter(action: () -> Unit): String {
        // Compares counts, not texts, so a toast that repeats the last one still ends the wait.
        val shown = ShadowToast.shownToastCount()
        action()
        waitFor { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    /** The texts of every TextView under [root]. */
    fun allTexts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { allTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of every view with [id] under [root], in order. */
    fun texts(root: View, id: Int): List<String> = when {
        // A view with this id that is not a TextView throws ClassCastException. The children of a
        // matching view are not searched.
        root.id == id -> listOf((root as TextView).text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The newest of the user's bookings still waiting for payment, as the server lists them. */
    fun pendingBooking() = post("ticket_history", JSONObject().put("user_id", "1001")
        .put("token", "demo-token-1001").put("status", "pending")).getJSONArray("data").getJSONObject(0).getString("_id")
}
