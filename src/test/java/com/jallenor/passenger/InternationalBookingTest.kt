/*
 * Robolectric tests that drive the international flight booking flow against the local TestServer,
 * from search results through the modify dialog, detail sheet, passenger forms and payment methods
 * to the ticket screen. setUp starts the server, logs in the demo user and stores Mogadishu and
 * Dubai as departure and destination in Session before any screen is built. Screens are built from
 * intents carrying JSON strings, and offers are fetched straight from the server to fill those
 * intents. Asynchronous work is awaited with TestServer.waitFor, and dialogs are reached through
 * latestDialog. Payment tests chain paymentIntent, payment, pay and assertTicket in that order.
 */
package com.jallenor.passenger

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.jallenor.passenger.fragments.InternPassengerDetail
import com.jallenor.passenger.fragments.InternPayment
import com.jallenor.passenger.fragments.searchInternational
import com.jallenor.passenger.fragments.ticketDonwload
import com.jallenor.passenger.utils.Session
import org.json.JSONArray
import com.jallenor.passenger.TestServer.allTexts
import com.jallenor.passenger.TestServer.cancelledSheet
import com.jallenor.passenger.TestServer.city
import com.jallenor.passenger.TestServer.day
import com.jallenor.passenger.TestServer.firstPassengerForm
import com.jallenor.passenger.TestServer.latestDialog
import com.jallenor.passenger.TestServer.logInAsDemoUser
import com.jallenor.passenger.TestServer.pendingBooking
import com.jallenor.passenger.TestServer.pickDate
import com.jallenor.passenger.TestServer.pickerDay
import com.jallenor.passenger.TestServer.rowText
import com.jallenor.passenger.TestServer.rows
import com.jallenor.passenger.TestServer.searchData
import com.jallenor.passenger.TestServer.sheet
import com.jallenor.passenger.TestServer.tap
import com.jallenor.passenger.TestServer.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class InternationalBookingTest {
    /**
     * Read on each access, so every use gets the application of the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Session gets both cities before any activity is built, so the search screens and the modify
     * dialog start from MGQ to DXB.
     */
    @Before
    fun setUp() {
        TestServer.start()
        logInAsDemoUser()
        Session.DepartureSet(city("MGQ"), context)
        Session.DestinationSet(city("DXB"), context)
    }

    /**
     * The search JSON travels as a string extra named "data"; setup() takes the activity through
     * create, start and resume before it is returned.
     */
    private fun searchInternational(data: JSONObject): searchInternational = Robolectric.buildActivity(
        searchInternational::class.java, Intent(context, searchInternational::class.java).putExtra("data", data.toString()))
        .setup().get()

    /** The offer at [position] of the server's answer to [data], verified: the flight_data searchInternational hands on. */
    private fun verified(data: JSONObject, position: Int = 0): JSONObject {
        // The request is copied through its string form, so the caller's object is not the one
        // posted; the answer's "response" array holds the offers and [position] picks one.
        val offer = TestServer.post("inter_search", JSONObject(data.toString())).getJSONArray("response").getJSONObject(position)
        // The chosen offer is posted whole to verify_intern, and its "response" object becomes the
        // flight_data extra the later screens read.
        return TestServer.post("verify_intern", offer).getJSONObject("response")
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * setText changes the field without moving focus, so focus-driven behaviour such as the phone
     * lookup does not fire from this alone.
     */
    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Opens the form's country picker, searches "Ken" and picks Kenya. */
    private fun Dialog.pickKenya() {
        findViewById<View>(R.id.select_country).performClick()
        val countries = latestDialog()
        val list = countries.findViewById<RecyclerView>(R.id.citylist)
        countries.type(R.id.search, "Ken")
        // Typing filters the list; the wait needs both one remaining row and its laid-out holder,
        // because findViewHolderForAdapterPosition returns null until the row is bound.
        TestServer.waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        // The click goes to the row's R.id.main child, not to the row's root view.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main).performClick()
    }

    /** Types [phone] in the form and leaves the field, which looks it up; waits for the lookup to end. */
    private fun Dialog.lookUpPhone(phone: String) {
        type(R.id.phone, phone)
        // Focusing phone and then email makes the phone field lose focus, which starts the lookup.
        findViewById<View>(R.id.phone).requestFocus()
        findViewById<View>(R.id.email).requestFocus()
        // Taken right after the focus change, so this is the dialog shown during the lookup;
        // waiting for it to close means the answer was handled.
        val lookup = latestDialog()
        TestServer.waitFor { !lookup.isShowing }
    }

    /** The month grids of a date picker's calendar. */
    private fun grids(root: View): List<GridView> = when {
        // Searched depth first, so a calendar showing two months returns two grids in layout
        // order.
        root.id == com.google.android.material.R.id.month_grid -> listOf(root as GridView)
        root is ViewGroup -> (0 until root.childCount).flatMap { grids(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Taps [field], which opens a passenger form's date picker, taps the 10th day of the month it
     * opens at and confirms; the day as the forms store it (yyyy-MM-dd).
     */
    private fun pickDay(screen: AppCompatActivity, field: View): String {
        field.performClick()
        // Running the main looper lets the picker's fragment transaction commit before
        // findFragmentByTag looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("materialDatePicker") as MaterialDatePicker<*>
        TestServer.waitFor { grids(picker.requireView()).isNotEmpty() }
        val grid = grids(picker.requireView()).first()
        // Cells whose item is null are skipped, so index 9 among the remaining cells is the 10th
        // day of the month the picker opens at, whatever weekday the month begins on.
        val position = (0 until grid.adapter.count).filter { grid.adapter.getItem(it) != null }[9]
        grid.performItemClick(null, position, grid.adapter.getItemId(position))
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cell's item is the day in epoch milliseconds; formatting in UTC keeps the calendar
        // day, where a zone west of UTC would give the day before.
        return utc("yyyy-MM-dd").format(Date(grid.adapter.getItem(position) as Long))
    }

    /** A format read in UTC, as the date pickers select days. */
    private fun utc(pattern: String) = SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** The passenger InternPassengerDetail stores for a known adult's form. */
    private fun adult() = JSONObject().put("first_name", "Ahmed").put("last_name", "Ali").put("phone", "612345678")
        .put("passport", "P1234567").put("passport_expire", "2031-05-01").put("date_birth", "1990-02-03")
        .put("email", "ahmed.ali@example.com").put("type", "Adult").put("country", "Somalia")
        .put("country_code", "+252").put("flag", TestServer.baseUrl + "img/flag_so.png")

    /** The intent InternPassengerDetail starts InternPayment with, for one adult on the cheapest offer of [date]. */
    private fun paymentIntent(date: String): Intent {
        val data = searchData(date)
        // The extras match what InternPassengerDetail hands on, as the passenger tests check: the
        // verified offer, the commission "15" as a string, the search and one passenger under
        // passenger_1.
        return Intent(context, InternPayment::class.java).putExtra("flight_data", verified(data).toString())
            .putExtra("comission", "15").putExtra("passenger_data", data.toString())
            .putExtra("passenger_detail", JSONObject().put("passenger_1", adult()).toString())
    }

    private fun payment(intent: Intent): InternPayment {
        val screen = Robolectric.buildActivity(InternPayment::class.java, intent).setup().get()
        // Work posted during setup, such as filling passenger rows, only runs once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** On InternPayment: go to payment with the contact filled from the adult, and choose the method named [method]. */
    private fun pay(screen: InternPayment, method: String): InternPayment {
        // The contact fields start filled from passenger_1, which adult() sets to Ahmed Ali.
        assertEquals("Ahmed Ali", screen.text(R.id.first_name) + " " + screen.text(R.id.last_name))
        screen.findViewById<View>(R.id.savebooking).performClick()
        val methods = latestDialog()
        // 365 is the one adult's fare of 350 plus the commission of 15.
        assertEquals("Total 365 USD", methods.text(R.id.fare_total))
        val list = methods.findViewById<RecyclerView>(R.id.payment_list)
        // Waits for three payment methods; the search below throws if none of those three rows
        // carries [method].
        rows(list, 3)
        val position = (0..2).first { rowText(list, it, R.id.payment_name) == method }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return screen
    }

    /** The ticket screen [screen] went on to, shown: the ticket's detail. */
    private fun assertTicket(screen: AppCompatActivity): JSONObject {
        // peekNextStartedActivity leaves the recorded start in place; nextStartedActivity then
        // takes it.
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ticketDonwload::class.java.name, next.component!!.className)
        // The payment screen closes itself once it opens the ticket.
        assertTrue(screen.isFinishing)
        val detail = JSONObject(next.getStringExtra("ticket_detail")!!).getJSONObject("detail")
        assertEquals("confirmed Mogadishu Dubai", detail.getString("status") + " " + detail.getString("from_city") +
            " " + detail.getString("to_city"))
        // The ticket screen is built from the same intent, so its name and ticket number must
        // match the detail passed in the extra.
        val ticket = Robolectric.buildActivity(ticketDonwload::class.java, next).setup().get()
        assertEquals(detail.getString("fullname") + " " + detail.getString("ticket_number"),
            ticket.text(R.id.user_name) + " " + ticket.text(R.id.flight_number))
        return detail
    }

    @Test
    fun oneWayAndRoundTripResultsWithTheCommissionAndTheModifyDialogsNewSearch() {
        val screen = searchInternational(searchData(day(3)))
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        // Two one-way offers are expected for this route and day.
        rows(rv, 2)
        assertEquals("MGQ - DXB", screen.text(R.id.app_name))
        // fares 350 and 410 with the commission of 15
        assertEquals(listOf("USD 365 06:10 Dubai 1 Stops", "USD 425 09:40 Dubai 0 Stops"), (0..1).map { i ->
            listOf(R.id.price, R.id.d_time, R.id.a_city, R.id.nonstop).joinToString(" ") { rowText(rv, i, it) } })
        assertEquals("Horn Air HN701", rowText(rv, 0, R.id.flight_number))
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // Choosing Round in the trip-way sheet lets the date field take a range.
        sheet(dialog.findViewById(R.id.trip_way_lay), R.id.round)
        assertEquals("Round trip " + day(0), dialog.text(R.id.trip_way) + " " + dialog.text(R.id.d_date_title))
        // The range runs from pickerDay(8) to pickerDay(12); the title shows the first day and
        // d_date the second.
        pickDate(screen, dialog.findViewById(R.id.d_date_lay), androidx.core.util.Pair(pickerDay(8), pickerDay(12)),
            screen.materialDatePicker)
        val dates = SimpleDateFormat("dd MMM yyyy").let { it.format(Date(pickerDay(8))) + "-" + it.format(Date(pickerDay(12))) }
        assertEquals(dates, dialog.text(R.id.d_date_title) + "-" + dialog.text(R.id.d_date))
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        // The modify search swaps the list to the two-way adapter; the wait also needs the last of
        // its four rows bound before rows are read.
        TestServer.waitFor { rv.adapter is searchInternational.AdaptertwoWay && rv.adapter!!.itemCount == 4 &&
            rv.findViewHolderForAdapterPosition(3) != null }
        // The first price, 725, is 350 out plus 360 back plus one commission of 15.
        assertEquals(listOf("USD 725", "USD 785", "USD 785", "USD 845"), (0..3).map { rowText(rv, it, R.id.price) })
        assertEquals("Dubai 12:30 Mogadishu 1 Stops", listOf(R.id.d_city_2, R.id.d_time_2, R.id.a_city_2, R.id.nonstop_2)
            .joinToString(" ") { rowText(rv, 0, it) })
        // The modify search writes its new trip type and date range back into the screen's own
        // "data" extra.
        val search = JSONObject(screen.intent.getStringExtra("data")!!)
        assertEquals("twoWay $dates", search.getString("trip_type") + " " + search.getString("date"))
    }

    @Test
    fun aRoundTripResultWithoutSeatsOrBaggageIsListed() {
        // A round trip search whose answer is fetched here so it can be altered before the screen
        // sees it.
        val data = searchData(day(8) + "-" + day(12), "twoWay")
        val answer = TestServer.post("inter_search", JSONObject(data.toString()))
        val legs = answer.getJSONArray("response").getJSONObject(0).getJSONObject("FlightDetails").getJSONArray("Details")
        // Each leg's first flight loses its attributes, where seat and baggage details would come
        // from.
        for (leg in 0 until legs.length()) legs.getJSONArray(leg).getJSONObject(0).put("Attr", JSONObject())
        // With status 200 and a body, failNext makes the next inter_search answer this altered
        // body.
        TestServer.failNext("inter_search", 200, answer.toString())
        val rv = searchInternational(data).findViewById<RecyclerView>(R.id.flight_list)
        // Every offer of the altered answer must still become a row.
        rows(rv, answer.getJSONArray("response").length())
        assertEquals("Dubai", rowText(rv, 0, R.id.d_city_2))
    }

    @Test
    fun theDetailSheetShowsEachLegAndContinueVerifiesAndOpensThePassengers() {
        val data = searchData(day(5) + "-" + day(9), "twoWay").put("adult", "2").put("child", "1")
        val screen = searchInternational(data)
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 4)
        // Read from the row before the sheet opens, to compare with the sheet's own leg durations.
        val returnDuration = rowText(rv, 0, R.id.duration_2)
        tap(rv, 0)
        val sheet = latestDialog()
        // two adults and a child on 350+360 and 280+290, with the commission of 15
        assertEquals("Round trip price \$2005 /3 person", listOf(R.id.trip_way, R.id.price, R.id.perperson)
            .joinToString(" ") { sheet.text(it) })
        val legs = texts(sheet.findViewById(R.id.list), R.id.title_message)
        assertTrue(legs.toString(), legs[0].startsWith("MGQ - DXB ") && legs[0].endsWith(" Go") &&
            legs[1].startsWith("DXB - MGQ ") && legs[1].endsWith(" Return"))
        assertEquals(listOf("HN - 701", "HN - 702", "HN - 703", "HN - 704"), texts(sheet.findViewById(R.id.list), R.id.flight_detail))
        assertEquals(listOf("Mogadishu MGQ", "Nairobi NBO", "Dubai DXB", "Nairobi NBO"), texts(sheet.findViewById(R.id.list), R.id.d_city))
        assertEquals("2 h 15 m", texts(sheet.findViewById(R.id.list), R.id.duration)[0])
        // the row's return leg shows its own minutes, as its first flight in the sheet
        assertEquals(texts(sheet.findViewById(R.id.list), R.id.duration)[2], returnDuration)
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(InternPassengerDetail::class.java.name, next.component!!.className)
        // The same search posted again gives the same first offer, so its ResultToken identifies
        // what the screen verified and passed on.
        assertEquals(TestServer.post("inter_search", JSONObject(data.toString())).getJSONArray("response").getJSONObject(0)
            .getString("ResultToken"), JSONObject(next.getStringExtra("flight_data")!!).getString("ResultToken"))
        // The commission and the search JSON reach the passenger screen unchanged.
        assertEquals("15 " + data, next.getStringExtra("comission") + " " + next.getStringExtra("passenger_data"))
        val passengers = Robolectric.buildActivity(InternPassengerDetail::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("\$2005 MGQ DXB", listOf(R.id.price, R.id.d_city, R.id.a_city).joinToString(" ") { passengers.text(it) })
        // Passenger rows list the child before the adults.
        assertEquals(listOf("Passenger (1) Child", "Passenger (2) Adult", "Passenger (3) Adult"),
            texts(passengers.findViewById(R.id.m_holder), R.id.fullname))
    }

    @Test
    fun adultChildAndInfantFormsWithTheirDatesAndACountryReachThePayment() {
        val data = searchData(day(6)).put("child", "1").put("infant", "1")
        // InternPassengerDetail is started directly with the extras the search screen would send.
        val intent = Intent(context, InternPassengerDetail::class.java).putExtra("flight_data", verified(data).toString())
            .putExtra("comission", "15").putExtra("passenger_data", data.toString())
        val screen = Robolectric.buildActivity(InternPassengerDetail::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = screen.findViewById<LinearLayout>(R.id.m_holder)
        // Rows go infant, child, adult, and carry ids 1 to 3 in that order, which open(row) relies
        // on.
        assertEquals(listOf("Passenger (1) infant", "Passenger (2) Child", "Passenger (3) Adult"), texts(rows, R.id.fullname))
        fun open(row: Int): Dialog {
            rows.findViewById<View>(row).findViewById<View>(R.id.add_passenger).performClick()
            return latestDialog()
        }
        // the adult: the phone of a known user fills the names and the passport when the field is left
        val adult = open(3)
        adult.type(R.id.phone, "612345678")
        adult.findViewById<View>(R.id.phone).requestFocus()
        adult.findViewById<View>(R.id.email).requestFocus()
        // The passport arrives last from the lookup, so its value marks the end of the fill.
        TestServer.waitFor { adult.text(R.id.passport_number) == "P1234567" }
        assertEquals("Ahmed Ali", adult.text(R.id.first_name) + " " + adult.text(R.id.last_name))
        adult.type(R.id.email, "ahmed.ali@example.com")
        // Both dates are picked through the real picker, and the returned yyyy-MM-dd strings are
        // what the fields must show.
        val adultBirth = pickDay(screen, adult.findViewById(R.id.datebirth))
        val adultExpiry = pickDay(screen, adult.findViewById(R.id.passport_expire))
        assertEquals("$adultBirth $adultExpiry", adult.text(R.id.datebirth) + " " + adult.text(R.id.passport_expire))
        adult.findViewById<View>(R.id.savepassenger).performClick()
        // the child: a Kenyan through the country picker
        val child = open(2)
        // Picking Kenya also sets the dialling code, as the next line checks.
        child.pickKenya()
        assertEquals("+254", child.text(R.id.country_code))
        child.type(R.id.first_name, "Hodan")
        child.type(R.id.last_name, "Ali")
        child.type(R.id.passport_number, "K7654321")
        child.type(R.id.phone, "712345670")
        val childBirth = pickDay(screen, child.findViewById(R.id.datebirth))
        val childExpiry = pickDay(screen, child.findViewById(R.id.passport_expire))
        child.findViewById<View>(R.id.savepassenger).performClick()
        // the infant: no phone
        val infant = open(1)
        infant.type(R.id.first_name, "Sahra")
        infant.type(R.id.last_name, "Ahmed")
        infant.type(R.id.passport_number, "P7654321")
        val infantBirth = pickDay(screen, infant.findViewById(R.id.datebirth))
        val infantExpiry = pickDay(screen, infant.findViewById(R.id.passport_expire))
        infant.findViewById<View>(R.id.savepassenger).performClick()
        // A saved row shows the names in capitals as FIRST/LAST.
        assertEquals(listOf("SAHRA/AHMED", "HODAN/ALI", "AHMED/ALI"), texts(rows, R.id.fullname))
        // The phone follows the passport only for passengers that have one; the infant has none.
        assertEquals(listOf("passport P7654321", "passport K7654321 : 712345670", "passport P1234567 : 612345678"),
            texts(rows, R.id.passport))
        screen.findViewById<View>(R.id.savebooking).performClick()
        // Read without waiting, so saving the booking must start InternPayment synchronously.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(InternPayment::class.java.name, next.component!!.className)
        val detail = JSONObject(next.getStringExtra("passenger_detail")!!)
        // passenger_1 to passenger_3 follow the row order; passengers without a picked country
        // keep Somalia.
        assertEquals(listOf("Infant Sahra Somalia $infantBirth $infantExpiry", "Child Hodan Kenya $childBirth $childExpiry",
            "Adult Ahmed Somalia $adultBirth $adultExpiry"), (1..3).map {
            val p = detail.getJSONObject("passenger_$it")
            listOf("type", "first_name", "country", "date_birth", "passport_expire").joinToString(" ") { k -> p.getString(k) }
        })
        val paymentScreen = payment(next)
        assertEquals(listOf("SAHRA/AHMED", "HODAN/ALI", "AHMED/ALI"), texts(paymentScreen.findViewById(R.id.m_holder), R.id.fullname))
        // fares 350, 280 and 50 with the commission of 15
        assertEquals("\$695 Ahmed ahmed.ali@example.com", listOf(R.id.price, R.id.first_name, R.id.email)
            .joinToString(" ") { paymentScreen.text(it) })
    }

    @Test
    fun payingAtTheOfficeEndsOnTheTicketAtOnce() {
        val screen = pay(payment(paymentIntent(day(21))), "Pay at office")
        assertEquals("Ahmed Ali", assertTicket(screen).getString("fullname"))
        // The office method confirms the booking with this toast.
        assertEquals("Ticket booked successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theApprovalWaitAsksTheServerAndEndsOnTheTicketOnceMarkedPaid() {
        val screen = pay(payment(paymentIntent(day(22))), "Premier Wallet")
        // Premier Wallet shows a dialog asking for approval within 30 seconds.
        TestServer.waitFor { allTexts(latestDialog().window!!.decorView).contains("Please approve your payment in 30 second") }
        val wait = latestDialog()
        // the first check of intern_premier_booking comes after 5 seconds and finds it unpaid
        val firstCheck = System.currentTimeMillis() + 6000
        // Busy-waits six seconds, one second past the first check, while the booking is still
        // unpaid.
        TestServer.waitFor { System.currentTimeMillis() > firstCheck }
        assertTrue(wait.isShowing)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        // The test endpoint marks the pending booking paid; a later check then finds it paid and
        // the ticket opens.
        TestServer.post("_test/pay", JSONObject().put("booking_id", pendingBooking()))
        assertTicket(screen)
        assertTrue(!wait.isShowing)
    }

    @Test
    fun thePaymentPageEndsOnTheTicketOnceItAnswersPaid() {
        val paying = pay(payment(paymentIntent(day(23))), "eDahab")
        // payOnPage completes the eDahab page in webviewIntern and returns that page's screen,
        // which must go on to the ticket.
        assertTicket(TestServer.payOnPage(paying, webviewIntern::class.java, "eDahab"))
    }

    @Test
    fun editsAndACountryChosenOnThePaymentScreenAreBookedAndAStoredExpiryReopensItsPicker() {
        val screen = payment(paymentIntent(day(24)))
        // The single adult is the row with id 1.
        val row = screen.findViewById<LinearLayout>(R.id.m_holder).findViewById<View>(1)
        assertEquals("AHMED/ALI", row.findViewById<TextView>(R.id.fullname).text.toString())
        row.findViewById<View>(R.id.add_passenger).performClick()
        val form = latestDialog()
        // The form opens filled from passenger_1, including its stored expiry, and the picker
        // below starts from that date.
        assertEquals("Ahmed 2031-05-01", form.text(R.id.first_name) + " " + form.text(R.id.passport_expire))
        form.type(R.id.first_name, "Ahmad")
        val expiry = pickDay(screen, form.findViewById(R.id.passport_expire))
        form.pickKenya()
        assertEquals("+254", form.text(R.id.country_code))
        // Before saving, passenger_1 still holds the original adult, so edits only apply on save.
        assertEquals("Adult", screen.passengerObject!!.getJSONObject("passenger_1").getString("type"))
        form.findViewById<View>(R.id.savepassenger).performClick()
        assertEquals("AHMAD/ALI", row.findViewById<TextView>(R.id.fullname).text.toString())
        // Saving writes the new name, country and expiry into passengerObject, which the booking
        // then sends.
        val saved = screen.passengerObject!!.getJSONObject("passenger_1")
        assertEquals("Adult Kenya $expiry", saved.getString("type") + " " + saved.getString("country") + " " +
            saved.getString("passport_expire"))
        pay(screen, "Pay at office")
        assertEquals("Ahmad Ali", assertTicket(screen).getString("fullname"))
    }

    @Test
    fun theModifyDialogsSwapAndCountsReachTheSheetAndThePassengers() {
        val screen = searchInternational(searchData(day(4)))
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 2)
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // Swapping turns the route into DXB to MGQ.
        dialog.findViewById<View>(R.id.togleflight).performClick()
        // One tap on adult_plus in the passenger sheet makes two adults.
        sheet(dialog.findViewById(R.id.passertitle), R.id.adult_plus)
        // a cabin tapped in a sheet closed without saving is not searched
        cancelledSheet(dialog.findViewById(R.id.class_lay), R.id.first)
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        // Waits for both the swapped title and a new first row departing Dubai, so no row from the
        // old search is read.
        TestServer.waitFor { screen.text(R.id.app_name) == "DXB - MGQ" && rv.findViewHolderForAdapterPosition(0)
            ?.let { rowText(rv, 0, R.id.d_city) } == "Dubai" }
        tap(rv, 0)
        val sheet = latestDialog()
        assertEquals("/2 person", sheet.text(R.id.perperson))
        assertTrue(texts(sheet.findViewById(R.id.list), R.id.title_message)[0].startsWith("DXB - MGQ "))
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val passengers = JSONObject(shadowOf(screen).nextStartedActivity.getStringExtra("passenger_data")!!)
        // Economy is kept because the First cabin tap was cancelled.
        assertEquals("DXB MGQ 2 Economy", passengers.getString("from_code") + " " + passengers.getString("to_code") + " " +
            passengers.getString("adult") + " " + passengers.getString("v_class"))
    }

    @Test
    fun aFailedSearchOrVerifyIsToldAndLeavesTheScreenFree() {
        // The next three inter_search calls fail with status 0, which stands for a dropped
        // connection here.
        TestServer.failNext("inter_search", status = 0, times = 3)
        val failed = searchInternational(searchData(day(4)))
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Try again latter!!!" }
        // After the failure the progress background is hidden and the no-data view shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.cp_bg_view, R.id.no_data_found)
            .map { failed.findViewById<View>(it).visibility })
        // times = 0 ends the failures left for inter_search.
        TestServer.failNext("inter_search", times = 0)
        val screen = searchInternational(searchData(day(4)))
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 2)
        tap(rv, 0)
        val sheet = latestDialog()
        // the connection drops, then the server answers an error page
        for (status in listOf(0, 500)) {
            // The dropped connection fails three calls; the error page fails one.
            TestServer.failNext("verify_intern", status = status, times = if (status == 0) 3 else 1)
            ShadowToast.reset()
            sheet.findViewById<View>(R.id.continue_btn).performClick()
            val progress = latestDialog()
            TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Try again latter!!!" }
            // Each failure closes the progress dialog opened by Continue, so the sheet can be used
            // again.
            assertTrue(!progress.isShowing)
            TestServer.failNext("verify_intern", times = 0)
        }
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun aCountryPickedWithoutSavingLeavesThePassengerToFillAndAnUnknownPhoneKeepsTheTypedNames() {
        val data = searchData(day(7))
        val intent = Intent(context, InternPassengerDetail::class.java).putExtra("flight_data", verified(data).toString())
            .putExtra("comission", "15").putExtra("passenger_data", data.toString())
        val screen = Robolectric.buildActivity(InternPassengerDetail::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = screen.findViewById<LinearLayout>(R.id.m_holder).findViewById<View>(1)
        row.findViewById<View>(R.id.add_passenger).performClick()
        val form = latestDialog()
        form.type(R.id.first_name, "Hodan")
        form.type(R.id.last_name, "Warsame")
        form.type(R.id.passport_number, "K1112223")
        // This phone matches no user, so the lookup must leave the typed names alone.
        form.lookUpPhone("699999999")
        assertEquals("Hodan Warsame K1112223", listOf(R.id.first_name, R.id.last_name, R.id.passport_number)
            .joinToString(" ") { form.text(it) })
        form.pickKenya()
        // Closing discards the form, Kenya included.
        form.findViewById<View>(R.id.close).performClick()
        // the form was closed unsaved: the passenger is still to fill, and the form opens again
        screen.findViewById<View>(R.id.savebooking).performClick()
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        assertTrue(latestDialog() !== form && latestDialog().isShowing)
        assertEquals("Passenger detail - Adult", latestDialog().text(R.id.title))
        // the payment screen's form keeps its names too
        val payment = payment(paymentIntent(day(7)))
        val again = firstPassengerForm(payment)
        // On the payment screen the form is prefilled from adult(); the unknown phone leaves those
        // values in place.
        again.lookUpPhone("699999999")
        assertEquals("Ahmed Ali P1234567", listOf(R.id.first_name, R.id.last_name, R.id.passport_number)
            .joinToString(" ") { again.text(it) })
    }

    @Test
    fun pickedDatesKeepTheirDayWestOfUtc() {
        // New York is west of UTC, where local formatting of picker days would show the day
        // before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val data = searchData(day(8))
            val intent = Intent(context, InternPassengerDetail::class.java).putExtra("flight_data", verified(data).toString())
                .putExtra("comission", "15").putExtra("passenger_data", data.toString())
            val passengers = Robolectric.buildActivity(InternPassengerDetail::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val form = firstPassengerForm(passengers)
            val birth = pickDay(passengers, form.findViewById(R.id.datebirth))
            val expiry = pickDay(passengers, form.findViewById(R.id.passport_expire))
            assertEquals("$birth $expiry", form.text(R.id.datebirth) + " " + form.text(R.id.passport_expire))
            // the payment screen's form
            val payment = payment(paymentIntent(day(9)))
            val again = firstPassengerForm(payment)
            // Expiry is picked before birth here, the reverse of the first form.
            val expiryAgain = pickDay(payment, again.findViewById(R.id.passport_expire))
            val birthAgain = pickDay(payment, again.findViewById(R.id.datebirth))
            assertEquals("$birthAgain $expiryAgain", again.text(R.id.datebirth) + " " + again.text(R.id.passport_expire))
            // the modify dialog's round trip
            val screen = searchInternational(data)
            rows(screen.findViewById(R.id.flight_list), 2)
            screen.findViewById<View>(R.id.modify).performClick()
            val dialog = latestDialog()
            sheet(dialog.findViewById(R.id.trip_way_lay), R.id.round)
            pickDate(screen, dialog.findViewById(R.id.d_date_lay), androidx.core.util.Pair(pickerDay(8), pickerDay(12)),
                screen.materialDatePicker)
            // The modify dialog must show the same days UTC formatting gives.
            assertEquals(utc("dd MMM yyyy").let { it.format(Date(pickerDay(8))) + "-" + it.format(Date(pickerDay(12))) },
                dialog.text(R.id.d_date_title) + "-" + dialog.text(R.id.d_date))
        } finally {
            // The default zone is restored to UTC even when an assertion fails, so later tests are
            // unaffected.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        }
    }

    @Test
    fun theApprovalWaitEndsWithTheScreenAndAFailedTripCreationIsTold() {
        // The controller is kept so the activity can be destroyed while its approval wait is
        // running.
        val controller = Robolectric.buildActivity(InternPayment::class.java, paymentIntent(day(26))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val closed = pay(controller.get(), "Premier Wallet")
        TestServer.waitFor { allTexts(latestDialog().window!!.decorView).contains("Please approve your payment in 30 second") }
        // Destroying the screen during the wait must stop its checks.
        controller.destroy()
        TestServer.post("_test/pay", JSONObject().put("booking_id", pendingBooking()))
        val end = System.currentTimeMillis() + 8000
        // Eight seconds is past the five-second check, so a running check would have found the
        // booking paid by now.
        TestServer.waitFor { System.currentTimeMillis() > end }
        assertEquals(null, shadowOf(closed).peekNextStartedActivity())
        // approved, but creating the trip answers an error page
        val screen = pay(payment(paymentIntent(day(27))), "Premier Wallet")
        TestServer.waitFor { allTexts(latestDialog().window!!.decorView).contains("Please approve your payment in 30 second") }
        // The next intern_premier_creating_trip call fails, so approval succeeds but creating the
        // trip does not.
        TestServer.failNext("intern_premier_creating_trip")
        TestServer.post("_test/pay", JSONObject().put("booking_id", pendingBooking()))
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Try again latter!!!" }
        // The failure closes the wait dialog and starts no ticket.
        assertTrue(!latestDialog().isShowing)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun aPaymentPageWhoseBookingCallFailsIsToldAndLeavesTheScreenFree() {
        // The booking call the eDahab page makes after paying fails once.
        TestServer.failNext("save_booking_edahab_intern")
        val page = TestServer.payOnPage(pay(payment(paymentIntent(day(28))), "eDahab"), webviewIntern::class.java, "eDahab")
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Try again latter!!!" }
        assertTrue(!latestDialog().isShowing)
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun aFlightSoldOutMeanwhileIsRefusedWithTheServersMessage() {
        val intent = paymentIntent(day(25))
        // another user takes the offer's 7 seats
        TestServer.post("save_booking_intern", JSONObject().put("user_id", "1002").put("token", "demo-token-1002")
            .put("flight", JSONObject(intent.getStringExtra("flight_data")!!)).put("payment", JSONObject().put("id", "so-office"))
            .put("passenger_detail", JSONArray((1..7).map { adult().put("first_name", "Guest$it") })))
        val screen = pay(payment(intent), "Pay at office")
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server's refusal message is shown as given, and the screen stays with no dialog
        // open.
        assertEquals("Not enough seats left on this flight", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        assertTrue(!latestDialog().isShowing)
    }
}
