/*
 * Robolectric tests that walk the booking flow one screen at a time: search results, the modify
 * dialog, fare classes, passengers, the seat map, payment, the approval wait, the ticket and the
 * bookings tab. They run against the local booking server started in setUp. Each screen is built
 * from an intent carrying the JSON strings the screen before it would pass. The test then acts on
 * its views and judges it by the intent it starts next, its toasts or its latest dialog. Server
 * answers arrive asynchronously, so checks that depend on them poll with TestServer.waitFor. The
 * helpers chain: flight finds an offer, toPayment assigns seats, pay books them and assertTicket
 * checks the outcome.
 */
package com.jallenor.passenger

import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenor.passenger.fragments.CheckthreadPaymentTask
import com.jallenor.passenger.fragments.InternPayment
import com.jallenor.passenger.fragments.PassengerDetail
import com.jallenor.passenger.fragments.searchInternational
import com.jallenor.passenger.fragments.searchList
import com.jallenor.passenger.fragments.seatSelector
import com.jallenor.passenger.fragments.ticketDonwload
import com.jallenor.passenger.fragments.ticketPayment
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.UserSession
import com.jallenor.passenger.utils.Utils
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.Constants
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.TimeZone
import java.util.Timer

@RunWith(RobolectricTestRunner::class)
class DomesticBookingTest {
    /**
     * Read on each use, because Robolectric gives every test its own application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test begins with the server running, the demo user logged in and MGQ to HGA stored
        // in Session. A test that wants another destination sets it before building its search
        // data.
        TestServer.start()
        logInAsDemoUser()
        Session.DepartureSet(city("MGQ"), context)
        Session.DestinationSet(city("HGA"), context)
    }

    /**
     * Returns only the activity; tests that must pause and resume the screen use
     * searchListController instead.
     */
    private fun searchList(data: JSONObject): searchList = searchListController(data).get()

    private fun searchListController(data: JSONObject): ActivityController<searchList> {
        // The search travels as a JSON string under "data", and setup takes the activity through
        // create, start and resume, as a launch would.
        val intent = Intent(context, searchList::class.java).putExtra("data", data.toString())
        return Robolectric.buildActivity(searchList::class.java, intent).setup()
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens Cities from [opener], picks the city with [code] and comes back to [controller]'s screen. */
    private fun pickCity(controller: ActivityController<out AppCompatActivity>, opener: View, code: String) {
        val screen = controller.get()
        // Clicking the opener makes the screen start Cities; pausing the caller matches a real
        // launch, where it leaves the foreground.
        opener.performClick()
        controller.pause()
        // Cities is built from the exact intent the screen started, so any extras the screen put
        // there reach Cities.
        val cities = Robolectric.buildActivity(Cities::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = cities.findViewById<RecyclerView>(R.id.citylist)
        // The list is filled from the server, so more than one row shows that the answer has
        // arrived.
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        val position = (0 until list.adapter!!.itemCount).first {
            // A row can lack a view holder until it is bound, so each is waited for before its
            // code is read; first stops at the first match and throws if no row carries the code.
            TestServer.waitFor { list.findViewHolderForAdapterPosition(it) != null }
            rowText(list, it, R.id.citimage) == code
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.main).performClick()
        // Picking a city must close Cities, and resuming the controller then brings the calling
        // screen back, as returning from Cities does.
        assertTrue(cities.isFinishing)
        controller.resume()
    }

    /** The flight [number] of the server's answer to a search, as a row of searchList holds it. */
    private fun flight(data: JSONObject, number: String): JSONObject {
        // A copy of data is posted, so the caller's object keeps its contents; the flights are
        // then searched by flight_number, and first throws when the number is absent.
        val flights = TestServer.post("search", JSONObject(data.toString())).getJSONArray("flights")
        return (0 until flights.length()).map { flights.getJSONObject(it) }.first { it.getString("flight_number") == number }
    }

    /** The passenger_data classSelector hands PassengerDetail for [flight]. */
    private fun passengerData(flight: JSONObject, adult: Int, child: Int, infant: Int) = JSONObject()
        .put("adult", "$adult").put("child", "$child").put("infant", "$infant")
        .put("date", flight.getString("departure_date")).put("from_city", flight.getString("from_city"))
        .put("to_city", flight.getString("to_city")).put("trip_type", "oneWay").put("v_class", "Economy")

    /**
     * setText fires the field's text watchers, so forms react to it as they do to input.
     */
    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** A booking of [seat] on [flightId] paid at the office, so confirmed at once: the server's answer. */
    private fun book(flightId: String, seat: String, user: String = "1002") = TestServer.post("save_booking_new", JSONObject()
        .put("user_id", user).put("token", "demo-token-$user").put("flight_id", flightId)
        .put("payment", JSONObject().put("id", "so-office")).put("first_name", "Amina").put("last_name", "Wanjiru")
        .put("passenger_detail", JSONArray().put(JSONObject().put("first_name", "Amina").put("last_name", "Wanjiru")
            .put("type", "Adult").put("seat", seat))))

    /** The passenger_detail PassengerDetail hands seatSelector: a lap adult, an adult and a child. */
    private fun passengerDetail(): JSONObject {
        // Each seat starts as the placeholder "--", and the lap adult also carries the infant's
        // names. Two adults, one child and one infant therefore make three passengers, which
        // matches passengerData(flight, 2, 1, 1) in seatSelector.
        fun passenger(first: String, last: String, phone: String, type: String) = JSONObject()
            .put("first_name", first).put("last_name", last).put("phone", phone).put("passport", "").put("type", type)
            .put("seat", "--").put("email", "").put("country", "Somalia").put("country_code", "+252").put("flag", "")
        return JSONObject()
            .put("passenger_1", passenger("Ahmed", "Ali", "612345678", "adultwithlap")
                .put("infant_first_name", "Sahra").put("infant_last_name", "Ahmed"))
            .put("passenger_2", passenger("Amina", "Wanjiru", "712345678", "Adult"))
            .put("passenger_3", passenger("Hodan", "Ali", "612345670", "Child"))
    }

    private fun seatSelector(flight: JSONObject): seatSelector {
        // The seat map gets the three extras PassengerDetail would hand it: the flight, the counts
        // and the passengers it assigns seats to.
        val intent = Intent(context, seatSelector::class.java).putExtra("flight_data", flight.toString())
            .putExtra("passenger_data", passengerData(flight, 2, 1, 1).toString())
            .putExtra("passenger_detail", passengerDetail().toString())
        return Robolectric.buildActivity(seatSelector::class.java, intent).setup().get()
    }

    /** The seat map's cells by label ("A1", ...), taken from the rows' order: chars by column. */
    private fun seats(screen: seatSelector, chars: String): Map<String, TextView> {
        val map = mutableMapOf<String, TextView>()
        val main = screen.findViewById<LinearLayout>(R.id.mainholder)
        for (r in 0 until main.childCount) {
            // Children of mainholder without a counter are skipped, including those that hold a
            // fare class name and price.
            val row = main.getChildAt(r).findViewById<TextView>(R.id.counter) ?: continue
            val holder = main.getChildAt(r).findViewById<LinearLayout>(R.id.seatholder)
            // Each seat slot is a container whose first child is the cell.
            val cells = (0 until holder.childCount).map { (holder.getChildAt(it) as ViewGroup).getChildAt(0) }
            // Only TextView cells take a letter, in order, so a slot holding any other view uses
            // none up. With "ABCD", the third TextView cell of the row counted "3" becomes "C3".
            cells.filterIsInstance<TextView>().forEachIndexed { i, cell -> map["${chars[i]}${row.text}"] = cell }
        }
        return map
    }

    /** Chooses [labels] on seatSelector's map for [flight]; the ticketPayment intent it starts. */
    private fun toPayment(flight: JSONObject, vararg labels: String): Intent {
        val screen = seatSelector(flight)
        // 72 labelled cells mean the layout has come back from the server; the map is built again
        // for the taps, and getValue throws for a label it does not hold.
        TestServer.waitFor { seats(screen, "ABCD").size == 72 }
        seats(screen, "ABCD").let { map -> labels.forEach { map.getValue(it).performClick() } }
        // Saving with every passenger seated starts the next screen, whose intent is returned
        // without building that screen.
        screen.findViewById<View>(R.id.savebooking).performClick()
        return shadowOf(screen).nextStartedActivity
    }

    /** On ticketPayment: book, confirm the payment phone and choose the method named [method]. */
    private fun pay(intent: Intent, method: String): ticketPayment {
        val screen = Robolectric.buildActivity(ticketPayment::class.java, intent).setup().get()
        // Idling the main looper runs the work the screen posted during setup before the save
        // button is used.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.savebooking).performClick()
        // Saving first asks for confirmation with the payment phone, whose number matches the
        // second passenger of passengerDetail.
        val confirm = latestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Confirm ticket booking with payment phone +252 712345678",
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val methods = latestDialog()
        // The total is the sum of the three fares the seat-map test shows for the same seats: 230
        // + 120 + 90 = 440.
        assertEquals("Total 440.00 USD", methods.findViewById<TextView>(R.id.fare_total).text.toString())
        val list = methods.findViewById<RecyclerView>(R.id.payment_list)
        // rows waits for the three payment methods; the one named method is then found by its text
        // and its row clicked.
        rows(list, 3)
        val position = (0..2).first { rowText(list, it, R.id.payment_name) == method }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.main).performClick()
        return screen
    }

    /** The ticket screen [screen] went on to, with the ticket of seats [seats]. */
    private fun assertTicket(screen: AppCompatActivity, seats: String) {
        // Booking ends asynchronously, so the next started activity is awaited before it is taken.
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ticketDonwload::class.java.name, next.component!!.className)
        // The detail must be confirmed and list the seats in passenger order, joined by commas, as
        // in "confirmed B1,C3,D3".
        val detail = JSONObject(next.getStringExtra("ticket_detail")!!).getJSONObject("detail")
        assertEquals("confirmed $seats", detail.getString("status") + " " +
            (0 until detail.getJSONArray("passengers").length()).joinToString(",") {
                detail.getJSONArray("passengers").getJSONObject(it).getString("seat") })
        // The payment screen finishes once it has gone on to the ticket.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resultsForTwoLocalCitiesOpenTheClassSelector() {
        // With setUp's route the server answers with two flights, both arriving in Hargeisa.
        val data = searchData(day(3))
        val screen = searchList(data)
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 2)
        assertEquals("Select Flight", screen.text(R.id.app_name))
        assertEquals("Mogadishu Hargeisa MGQ HGA",
            listOf(R.id.from_city, R.id.to_city, R.id.from_code, R.id.to_code).joinToString(" ") { screen.text(it) })
        assertEquals(listOf("Hargeisa", "Hargeisa"), (0..1).map { rowText(rv, it, R.id.a_city) })
        assertEquals("07:30 \$120", rowText(rv, 0, R.id.d_time) + " " + rowText(rv, 0, R.id.price))
        // The loading overlay is hidden once the results are in.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cp_bg_view).visibility)
        // Tapping the second row, BW201, hands the flight and the search to classSelector.
        tap(rv, 1)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(classSelector::class.java.name, next.component!!.className)
        assertEquals("BW201", JSONObject(next.getStringExtra("flight_data")!!).getString("flight_number"))
        // passenger_data is the search JSON string exactly as searchList received it.
        assertEquals(data.toString(), next.getStringExtra("passenger_data"))
    }

    @Test
    fun theModifyDialogsRouteDatePassengersAndCabinGiveNewResults() {
        // The controller is kept because pickCity pauses and resumes this screen.
        val controller = searchListController(searchData(day(4)))
        val screen = controller.get()
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 2)
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // The dialog's destination opener leads to Cities, and GGR then shows as Garowe in the
        // dialog.
        pickCity(controller, dialog.findViewById(R.id.to_activity), "GGR")
        assertEquals("Garowe", dialog.findViewById<TextView>(R.id.a_city).text.toString())
        // One adult_plus in the passengers sheet turns one adult into two, and the cabin sheet
        // picks Business.
        sheet(dialog.findViewById(R.id.passertitle), R.id.adult_plus)
        sheet(dialog.findViewById(R.id.class_lay), R.id.business)
        pickDate(screen, dialog.findViewById(R.id.d_date_lay), pickerDay(6), screen.materialDatePicker)
        // The dialog shows the picked day as dd MMM yyyy, formatted here in UTC, the zone of the
        // picker's selection.
        val date = SimpleDateFormat("dd MMM yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(pickerDay(6)))
        assertEquals(date, dialog.findViewById<TextView>(R.id.d_date).text.toString())
        assertEquals("2 Business", dialog.findViewById<TextView>(R.id.adult_count).text.toString() + " " +
            dialog.findViewById<TextView>(R.id.vclass).text)
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        // A new search replaces the list, and a single row is the sign that its answer has
        // arrived.
        TestServer.waitFor { rv.adapter?.itemCount == 1 && rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Garowe \$170", rowText(rv, 0, R.id.a_city) + " " + rowText(rv, 0, R.id.price))
        assertEquals("Garowe GGR", screen.text(R.id.to_city) + " " + screen.text(R.id.to_code))
        tap(rv, 0)
        val next = shadowOf(screen).nextStartedActivity
        val flight = JSONObject(next.getStringExtra("flight_data")!!)
        assertEquals("HN301", flight.getString("flight_number"))
        // departure_date starts with the ISO date six days after today in UTC, the day picked.
        assertTrue(flight.getString("departure_date").startsWith(LocalDate.now(ZoneOffset.UTC).plusDays(6).toString()))
        val passengers = JSONObject(next.getStringExtra("passenger_data")!!)
        // Every change made in the dialog reaches the passenger data: count, city, code, cabin and
        // date.
        assertEquals("2 Garowe GGR Business $date", passengers.getString("adult") + " " + passengers.getString("to_city") +
            " " + passengers.getString("to_code") +
            " " + passengers.getString("v_class") + " " + passengers.getString("date"))
    }

    @Test
    fun theModifyDialogsSwapSearchesTheOtherWay() {
        val screen = searchList(searchData(day(5)))
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 2)
        assertEquals("Hargeisa", rowText(rv, 0, R.id.a_city))
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // togleflight swaps the departure and the destination.
        dialog.findViewById<View>(R.id.togleflight).performClick()
        // a cabin tapped in a sheet closed without saving is not searched
        cancelledSheet(dialog.findViewById(R.id.class_lay), R.id.first)
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        // A first row arriving in Mogadishu shows that the swapped search ran.
        TestServer.waitFor { rv.findViewHolderForAdapterPosition(0)?.let { rowText(rv, 0, R.id.a_city) } == "Mogadishu" }
        // The screen updates its own intent to the search it ran, with HGA as the origin and the
        // cabin still Economy.
        assertEquals("HGA Economy", JSONObject(screen.intent.getStringExtra("data")!!).let { it.getString("from_code") + " " + it.getString("v_class") })
    }

    @Test
    fun aRoundTripChosenInTheModifyDialogIsSearchedAndKeepsItsDates() {
        val screen = searchList(searchData(day(7)))
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 2)
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // After Round trip the date is picked as a pair, the range of the trip.
        sheet(dialog.findViewById(R.id.trip_way_lay), R.id.round)
        assertEquals("Round trip", dialog.findViewById<TextView>(R.id.trip_way).text.toString())
        pickDate(screen, dialog.findViewById(R.id.d_date_lay), androidx.core.util.Pair(pickerDay(8), pickerDay(10)),
            screen.materialDatePicker)
        // The expected dates are formatted as the dialog shows them, start then end.
        val dates = SimpleDateFormat("dd MMM yyyy").let { it.format(Date(pickerDay(8))) + "-" + it.format(Date(pickerDay(10))) }
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        // Four rows: two outbound to Hargeisa, then two back to Mogadishu.
        TestServer.waitFor { rv.adapter?.itemCount == 4 && rv.findViewHolderForAdapterPosition(3) != null }
        assertEquals(listOf("Hargeisa", "Hargeisa", "Mogadishu", "Mogadishu"), (0..3).map { rowText(rv, it, R.id.a_city) })
        // opened again and only the cabin changed, the same dates are searched
        screen.findViewById<View>(R.id.modify).performClick()
        val again = latestDialog()
        // The reopened dialog shows the range searched last, with the start in d_date_title and
        // the end in d_date.
        assertEquals(dates, again.findViewById<TextView>(R.id.d_date_title).text.toString() + "-" +
            again.findViewById<TextView>(R.id.d_date).text)
        sheet(again.findViewById(R.id.class_lay), R.id.business)
        again.findViewById<View>(R.id.btnSearch).performClick()
        // $190 on row 2 shows that the Business answer has replaced the Economy list.
        TestServer.waitFor { rv.adapter?.itemCount == 4 && rv.findViewHolderForAdapterPosition(2) != null &&
            rowText(rv, 2, R.id.price) == "\$190" }
        tap(rv, 2)
        val next = shadowOf(screen).nextStartedActivity
        // Row 2, the first return flight, is HN102; trip_type becomes twoWay and date holds the
        // whole range.
        assertEquals("HN102", JSONObject(next.getStringExtra("flight_data")!!).getString("flight_number"))
        val passengers = JSONObject(next.getStringExtra("passenger_data")!!)
        assertEquals("twoWay $dates Business", passengers.getString("trip_type") + " " + passengers.getString("date") +
            " " + passengers.getString("v_class"))
    }

    @Test
    fun theInternationalModifyDialogKeepsItsDatesSendsItsCabinAndForwardsTheSearch() {
        // Set before searchData, so the search carries DXB as its destination.
        Session.DestinationSet(city("DXB"), context)
        // A twoWay search carries its dates as start-end in one string.
        val data = searchData(day(8) + "-" + day(12), "twoWay")
        val screen = Robolectric.buildActivity(searchInternational::class.java,
            Intent(context, searchInternational::class.java).putExtra("data", data.toString())).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.flight_list)
        rows(rv, 4)
        // International prices read as the currency, then the amount.
        assertEquals("USD 725", rowText(rv, 0, R.id.price))
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // The dialog opens on the searched range, split between d_date_title and d_date.
        assertEquals(day(8) + "-" + day(12), dialog.findViewById<TextView>(R.id.d_date_title).text.toString() + "-" +
            dialog.findViewById<TextView>(R.id.d_date).text)
        sheet(dialog.findViewById(R.id.class_lay), R.id.business)
        dialog.findViewById<View>(R.id.btnSearch).performClick()
        // USD 1506 on row 0 marks the Business results.
        TestServer.waitFor { rv.adapter?.itemCount == 4 && rv.findViewHolderForAdapterPosition(0) != null &&
            rowText(rv, 0, R.id.price) == "USD 1506" }
        tap(rv, 0)
        // A tap first opens a dialog, and continue_btn there leads on to the passengers screen,
        // which starts asynchronously.
        latestDialog().findViewById<View>(R.id.continue_btn).performClick()
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val passengers = JSONObject(shadowOf(screen).nextStartedActivity.getStringExtra("passenger_data")!!)
        assertEquals("Business ${day(8)}-${day(12)} DXB", passengers.getString("v_class") + " " +
            passengers.getString("date") + " " + passengers.getString("to_code"))
    }

    @Test
    fun theFareClassesListAndATapContinuesToPassengers() {
        // The count of two adults in the search must reach the passengers screen.
        val data = searchData(day(5)).put("adult", "2")
        val flight = flight(data, "HN101")
        val intent = Intent(context, classSelector::class.java).putExtra("flight_data", flight.toString())
            .putExtra("passenger_data", data.toString())
        val screen = Robolectric.buildActivity(classSelector::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.classlist)
        rows(list, 2)
        // Business is listed before Economy.
        assertEquals(listOf("Business \$190", "Economy \$120"),
            (0..1).map { rowText(list, it, R.id.class_name) + " " + rowText(list, it, R.id.class_price) })
        // Tapping a card's selector_body starts PassengerDetail.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.selector_body).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PassengerDetail::class.java.name, next.component!!.className)
        assertEquals(flight.getString("_id"), JSONObject(next.getStringExtra("flight_data")!!).getString("_id"))
        val passengers = JSONObject(next.getStringExtra("passenger_data")!!)
        assertEquals("2 0 0 Hargeisa", listOf("adult", "child", "infant", "to_city").joinToString(" ") { passengers.getString(it) })
        // The date handed on is the flight's departure_date.
        assertEquals(flight.getString("departure_date"), passengers.getString("date"))
        // the Business card: its class and fare reach the passengers screen
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.selector_body).performClick()
        val business = shadowOf(screen).nextStartedActivity
        assertEquals("Business", JSONObject(business.getStringExtra("passenger_data")!!).getString("v_class"))
        // PassengerDetail shows the Business fare, $190, in its price field.
        assertEquals("\$190", Robolectric.buildActivity(PassengerDetail::class.java, business).setup().get().text(R.id.price))
    }

    @Test
    fun everyPassengerRowFilledReachesTheSeats() {
        val flight = flight(searchData(day(5)), "HN101")
        val intent = Intent(context, PassengerDetail::class.java).putExtra("flight_data", flight.toString())
            .putExtra("passenger_data", passengerData(flight, 2, 1, 1).toString())
        val screen = Robolectric.buildActivity(PassengerDetail::class.java, intent).setup().get()
        // Idling lets the screen build its passenger rows, whose view ids are 1, 2 and 3.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = screen.findViewById<LinearLayout>(R.id.m_holder)
        // With two adults and one infant, the first adult becomes an adult with lap, and the
        // infant gets no row of its own.
        assertEquals(listOf("Passenger (1) Adult with lap", "Passenger (2) Adult", "Passenger (3) Child"),
            (1..3).map { rows.findViewById<View>(it).findViewById<TextView>(R.id.fullname).text.toString() })
        fun open(row: Int): Dialog {
            rows.findViewById<View>(row).findViewById<View>(R.id.add_passenger).performClick()
            return latestDialog()
        }
        // the lap adult: the phone of a known user fills the names when the field is left
        val lap = open(1)
        // Typing a known phone and then moving focus to another field starts a lookup that fills
        // both names from the server.
        lap.type(R.id.phone, "612345678")
        lap.findViewById<View>(R.id.phone).requestFocus()
        lap.findViewById<View>(R.id.infant_first_name).requestFocus()
        TestServer.waitFor { lap.findViewById<EditText>(R.id.first_name).text.toString() == "Ahmed" }
        assertEquals("Ali", lap.findViewById<EditText>(R.id.last_name).text.toString())
        lap.type(R.id.infant_first_name, "Sahra")
        lap.type(R.id.infant_last_name, "Ahmed")
        lap.findViewById<View>(R.id.savepassenger).performClick()
        // the adult: a Kenyan through the country picker
        val adult = open(2)
        // The country picker filters by its search field; "Ken" leaves one row, and tapping it
        // sets the code to +254.
        adult.findViewById<View>(R.id.select_country).performClick()
        val countries = latestDialog()
        val list = countries.findViewById<RecyclerView>(R.id.citylist)
        countries.findViewById<EditText>(R.id.search).setText("Ken")
        TestServer.waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main).performClick()
        assertEquals("+254", adult.findViewById<TextView>(R.id.country_code).text.toString())
        adult.type(R.id.first_name, "Amina")
        adult.type(R.id.last_name, "Wanjiru")
        adult.type(R.id.phone, "712345678")
        adult.findViewById<View>(R.id.savepassenger).performClick()
        val child = open(3)
        child.type(R.id.first_name, "Hodan")
        child.type(R.id.last_name, "Ali")
        child.type(R.id.phone, "612345670")
        child.findViewById<View>(R.id.savepassenger).performClick()
        // Saved rows read FIRST/LAST in capitals, with the lap adult followed by the infant's
        // names.
        assertEquals(listOf("AHMED/ALI (Sahra Ahmed)", "AMINA/WANJIRU", "HODAN/ALI"),
            (1..3).map { rows.findViewById<View>(it).findViewById<TextView>(R.id.fullname).text.toString() })
        screen.findViewById<View>(R.id.savebooking).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(seatSelector::class.java.name, next.component!!.className)
        val detail = JSONObject(next.getStringExtra("passenger_detail")!!)
        // Each passenger keeps its type; the country picked reaches the detail, and the other two
        // show Somalia.
        assertEquals(listOf("adultwithlap Ahmed Somalia", "Adult Amina Kenya", "Child Hodan Somalia"), (1..3).map {
            val p = detail.getJSONObject("passenger_$it")
            p.getString("type") + " " + p.getString("first_name") + " " + p.getString("country")
        })
        // The seat stays "--" until the seat map assigns one.
        assertEquals("Sahra --", detail.getJSONObject("passenger_1").let { it.getString("infant_first_name") + " " + it.getString("seat") })
    }

    @Test
    fun savingWithARowMissingAsksForItAndOpensItsForm() {
        val flight = flight(searchData(day(5)), "HN101")
        val intent = Intent(context, PassengerDetail::class.java).putExtra("flight_data", flight.toString())
            .putExtra("passenger_data", passengerData(flight, 1, 1, 0).toString())
        val screen = Robolectric.buildActivity(PassengerDetail::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the adult's form is filled and saved, and the child's row is left empty.
        val adult = firstPassengerForm(screen)
        adult.type(R.id.first_name, "Amina")
        adult.type(R.id.last_name, "Wanjiru")
        adult.type(R.id.phone, "712345678")
        adult.findViewById<View>(R.id.savepassenger).performClick()
        screen.findViewById<View>(R.id.savebooking).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving with a row still empty shows "add all passengers list", opens the child's form
        // and starts nothing.
        assertTrue(allTexts(screen.window.decorView).contains("add all passengers list"))
        assertEquals("Passenger detail - Child", latestDialog().findViewById<TextView>(R.id.title).text.toString())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theSeatMapShowsTakenSeatsAssignsTappedOnesAndSumsTheFares() {
        val flight = flight(searchData(day(20)), "HN101")
        // A booking made before the seat map opens takes A1.
        book(flight.getString("_id"), "A1")
        val screen = seatSelector(flight)
        TestServer.waitFor { seats(screen, "ABCD").size == 72 }
        val map = seats(screen, "ABCD")
        // A taken seat shows X, and a free seat shows its own label.
        assertEquals("X B1 C3", listOf("A1", "B1", "C3").joinToString(" ") { map[it]!!.text })
        // Each class header reads the name, two spaces, then the price.
        assertEquals(listOf("Business  \$190", "Economy  \$120"), texts(screen.findViewById(R.id.mainholder), R.id.class_name)
            .zip(texts(screen.findViewById(R.id.mainholder), R.id.price)).map { it.first + " " + it.second })
        // Tapping the taken A1 assigns nothing, so saving with no seat assigned starts nothing.
        map.getValue("A1").performClick()
        screen.findViewById<View>(R.id.savebooking).performClick()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // Free seats tapped in turn go to the passengers in order and show a tick.
        listOf("B1", "C3", "D3").forEach { map.getValue(it).performClick() }
        assertEquals("✓ ✓ ✓", listOf("B1", "C3", "D3").joinToString(" ") { map[it]!!.text })
        val holder = screen.findViewById<View>(R.id.customerHolder)
        // The lap adult's Business seat costs $230 against the header's $190, and the child's
        // Economy seat costs $90 against $120. The rows are compared as a set, so their order does
        // not matter.
        assertEquals(setOf("Ahmed Ali B1 Business \$230", "Amina Wanjiru C3 Economy \$120", "Hodan Ali D3 Economy \$90"),
            listOf(R.id.customname, R.id.seatSelected, R.id.class_name).map { texts(holder, it) }
                .let { (names, seats, classes) -> names.indices.map { "${names[it]} ${seats[it]} ${classes[it]}" } }.toSet())
        screen.findViewById<View>(R.id.savebooking).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ticketPayment::class.java.name, next.component!!.className)
        val detail = JSONObject(next.getStringExtra("passenger_detail")!!)
        // Each passenger's seat and fare go on to ticketPayment, which shows their sum (230 + 120
        // + 90 = 440) and the passenger count.
        assertEquals("B1 230, C3 120, D3 90", (1..3).joinToString { detail.getJSONObject("passenger_$it")
            .let { p -> p.getString("seat") + " " + p.getString("fare") } })
        val payment = Robolectric.buildActivity(ticketPayment::class.java, next).setup().get()
        assertEquals("USD 440 For 3 passengers", payment.text(R.id.total_fare) + " " + payment.text(R.id.passengercount))
    }

    @Test
    fun aReservationEndsOnTheTicketAtOnce() {
        // Paying at the office confirms the booking at once, with no wait.
        val screen = pay(toPayment(flight(searchData(day(21)), "HN101"), "B1", "C3", "D3"), "Pay at office")
        assertTicket(screen, "B1,C3,D3")
        assertEquals("Ticket booked successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theApprovalWaitEndsOnTheTicketOnceMarkedPaid() {
        // This method ends in an approval wait: a dialog counts down while the screen asks the
        // server about the payment.
        val screen = pay(toPayment(flight(searchData(day(22)), "HN101"), "B1", "C3", "D3"), "Premier Wallet")
        TestServer.waitFor { allTexts(latestDialog().window!!.decorView).contains("Please approve your payment in 30 second") }
        val wait = latestDialog()
        // After three seconds the wait is still showing and no ticket has started, because nothing
        // is paid yet.
        val firstPoll = System.currentTimeMillis() + 3000
        TestServer.waitFor { System.currentTimeMillis() > firstPoll }
        assertTrue(wait.isShowing)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        // Marking the pending booking paid on the server ends the wait with the ticket and closes
        // the dialog.
        TestServer.post("_test/pay", JSONObject().put("booking_id", pendingBooking()))
        assertTicket(screen, "B1,C3,D3")
        assertTrue(!wait.isShowing)
    }

    @Test
    fun thePaymentPageEndsOnTheTicketOnceItAnswersPaid() {
        val payment = pay(toPayment(flight(searchData(day(23)), "HN101"), "B1", "C3", "D3"), "eDahab")
        // The page screen, once its payment is completed, goes on to the same confirmed ticket.
        assertTicket(TestServer.payOnPage(payment, paymentWebview::class.java, "eDahab"), "B1,C3,D3")
    }

    @Test
    fun aSeatTakenMeanwhileIsRefusedWithTheServersMessage() {
        val intent = toPayment(flight(searchData(day(24)), "HN101"), "B1", "C3", "D3")
        // Another booking takes C3 after the seats were chosen and before the payment.
        book(JSONObject(intent.getStringExtra("flight_data")!!).getString("_id"), "C3")
        val screen = pay(intent, "Pay at office")
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server's refusal is shown as it comes, no ticket starts and the progress dialog
        // closes.
        assertEquals("Seat C3 is already taken", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        assertTrue(!latestDialog().isShowing)
    }

    @Test
    fun theTicketScreenShowsTheBookingAndItsButtonsFire() {
        // The ticket JSON for the screen is the answer to a booking of B5 on BW201.
        val ticket = book(flight(searchData(day(25)), "BW201").getString("_id"), "B5", "1001")
        val intent = Intent(context, ticketDonwload::class.java).putExtra("ticket_detail", ticket.toString())
        val screen = Robolectric.buildActivity(ticketDonwload::class.java, intent).setup().get()
        val detail = ticket.getJSONObject("detail")
        assertEquals("Amina Wanjiru Mogadishu Hargeisa Economy BW201", listOf(R.id.user_name, R.id.from_city, R.id.to_city,
            R.id.ticket_type, R.id.flight_).joinToString(" ") { screen.text(it) })
        // The ticket number and PNR come from the booking answer, and the times are BW201's
        // departure and arrival.
        assertEquals(detail.getString("ticket_number") + " " + detail.getString("pnr") + " 14:00 16:15",
            listOf(R.id.flight_number, R.id.pnr, R.id.d_time, R.id.a_time).joinToString(" ") { screen.text(it) })
        // Download opens the PDF link in a viewer, and fetching that link must return a PDF,
        // checked by its content type and its %PDF opening bytes.
        screen.findViewById<View>(R.id.downloadticket).performClick()
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(ticket.getString("pdflink"), view.dataString)
        OkHttpClient().newCall(Request.Builder().url(view.dataString!!).build()).execute().use {
            assertEquals("application/pdf", it.header("Content-Type"))
            assertTrue(it.body!!.string().startsWith("%PDF"))
        }
        // Print queues one DownloadManager request and says so in a toast.
        screen.findViewById<View>(R.id.printticket).performClick()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertEquals("start Downloading..", ShadowToast.getTextOfLatestToast())
        // Home returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the ticket
        // screen.
        screen.findViewById<View>(R.id.gohome).performClick()
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theBookingsTabListsTheTicketUnderItsStatusAndShowsItsDetail() {
        val ticket = book(flight(searchData(day(26)), "BW201").getString("_id"), "C6", "1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.BookingList).performClick()
        // Idling completes the fragment transaction that shows BookingHistory under its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val history = main.supportFragmentManager.findFragmentByTag("BookingHistory")!!
        val tabs = history.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The first tab, Confirmed, is selected on opening.
        assertEquals("Confirmed", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        // Pages are found by the status in their arguments, not by pager position.
        val page = history.childFragmentManager.fragments.first { it.requireArguments().getString("title") == "confirmed" }
        val rv = page.requireView().findViewById<RecyclerView>(R.id.tickethistory)
        TestServer.waitFor { (rv.adapter?.itemCount ?: 0) > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Mogadishu Hargeisa Banadir Wings 99 USD", listOf(R.id.from_city, R.id.to_city, R.id.airline, R.id.price)
            .joinToString(" ") { rowText(rv, 0, it) })
        // Tapping the row opens a detail popup that is filled asynchronously.
        tap(rv, 0)
        TestServer.waitFor { latestDialog().findViewById<View>(R.id.placeholder) != null }
        val popup = latestDialog()
        assertEquals("Mogadishu Hargeisa", popup.findViewById<TextView>(R.id.airport_shortcode).text.toString() + " " +
            popup.findViewById<TextView>(R.id.airport_shortcode2).text)
        val lines = texts(popup.findViewById(R.id.placeholder), R.id.header1) + texts(popup.findViewById(R.id.placeholder), R.id.header2)
        // The passenger lines must include the booked name and seat, and a failure prints all the
        // lines.
        assertTrue(lines.toString(), lines.containsAll(listOf("Amina Wanjiru", "C6")))
        // ticketinfo opens the booking's page: the server URL, then booker_home/, then the booking
        // id.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ticketinfo).performClick()
        assertEquals(Constants.URL + "booker_home/" + ticket.getString("booking_id"), shadowOf(main).nextStartedActivity.dataString)
    }

    /** PassengerDetail for [flight] with these counts, its rows laid out. */
    private fun passengerDetail(flight: JSONObject, adult: Int, child: Int, infant: Int): PassengerDetail {
        // Counts go through passengerData, and the main looper is idled so that the rows exist
        // when this returns.
        val intent = Intent(context, PassengerDetail::class.java).putExtra("flight_data", flight.toString())
            .putExtra("passenger_data", passengerData(flight, adult, child, infant).toString())
        val screen = Robolectric.buildActivity(PassengerDetail::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * The title of each passenger row, in row order.
     */
    private fun rowTexts(screen: PassengerDetail) = texts(screen.findViewById(R.id.m_holder), R.id.fullname)

    @Test
    fun aSearchThatCannotReachTheServerOrGetsAnErrorPageHidesTheOverlayAndSaysSo() {
        // status = 0 stands for a server that gives no answer; the toast begins with the message
        // and may continue with the error.
        TestServer.failNext("search", status = 0)
        val screen = searchList(searchData(day(5)))
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Try again latter!!!"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cp_bg_view).visibility)
        // Without a status the failure comes back as an error page, and the toast is then exactly
        // the message.
        TestServer.failNext("search")
        val again = searchList(searchData(day(5)))
        // The first toast stays the latest until the second appears, so the test waits for a count
        // of two.
        TestServer.waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, again.findViewById<View>(R.id.cp_bg_view).visibility)
    }

    @Test
    fun aRoundTripPickedWestOfUtcKeepsItsDaysAndFewerAdultsLowerTheInfants() {
        val screen = searchList(searchData(day(7)))
        rows(screen.findViewById(R.id.flight_list), 2)
        screen.findViewById<View>(R.id.modify).performClick()
        val dialog = latestDialog()
        // Adults go 1→2, infants 0→1→2, and then adults 2→1 lowers the infants to 1, so there are
        // never more infants than adults.
        sheet(dialog.findViewById(R.id.passertitle), R.id.adult_plus, R.id.infant_plus, R.id.infant_plus, R.id.adult_minus)
        assertEquals("1 1", dialog.findViewById<TextView>(R.id.adult_count).text.toString() + " " +
            dialog.findViewById<TextView>(R.id.infant_count).text)
        sheet(dialog.findViewById(R.id.trip_way_lay), R.id.round)
        // Material date picker selections are UTC midnights, and read in New York time they fall
        // on the evening before, so the expected days show the dialog does not shift them.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            pickDate(screen, dialog.findViewById(R.id.d_date_lay), androidx.core.util.Pair(pickerDay(8), pickerDay(10)),
                screen.materialDatePicker)
        } finally {
            // Restored in finally, so later tests keep UTC even if picking throws.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        }
        assertEquals(day(8) + "-" + day(10), dialog.findViewById<TextView>(R.id.d_date_title).text.toString() + "-" +
            dialog.findViewById<TextView>(R.id.d_date).text)
    }

    @Test
    fun changedCountsAndACountryAloneDoNotCountAsFilledRows() {
        val screen = passengerDetail(flight(searchData(day(5)), "HN101"), 1, 1, 0)
        val rows = screen.findViewById<LinearLayout>(R.id.m_holder)
        fun open(row: Int): Dialog {
            rows.findViewById<View>(row).findViewById<View>(R.id.add_passenger).performClick()
            return latestDialog()
        }
        // Both rows, one adult and one child, are filled and saved under the old counts.
        listOf("Amina Wanjiru 712345678", "Hodan Ali 612345670").forEachIndexed { i, line ->
            val form = open(i + 1)
            line.split(" ").zip(listOf(R.id.first_name, R.id.last_name, R.id.phone)).forEach { (text, id) -> form.type(id, text) }
            form.findViewById<View>(R.id.savepassenger).performClick()
        }
        // fewer adults lower the infants; the rows of the old counts no longer count
        sheet(screen.findViewById(R.id.updatepassenger), R.id.adult_plus, R.id.infant_plus, R.id.infant_plus,
            R.id.adult_minus, R.id.child_minus, R.id.adult_plus)
        // Adults 1→2, infants 0→1→2, adults 2→1 (infants drop to 1), children 1→0, then adults
        // 1→2, leaving 2, 0 and 1.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 0 1", listOf(R.id.adult_count, R.id.child_count, R.id.infant_count).joinToString(" ") { screen.text(it) })
        // The rows are rebuilt for the new counts, a lap adult and a plain adult, and neither
        // typed name comes back.
        assertEquals(listOf("Passenger (1) Adult with lap", "AHMED/ALI"), rowTexts(screen))
        screen.findViewById<View>(R.id.savebooking).performClick()
        // Saving starts nothing and opens the form of the first empty row, the lap adult.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // the lap row's form opened for it: a country chosen and the form left unsaved
        val lap = latestDialog()
        lap.findViewById<View>(R.id.select_country).performClick()
        val countries = latestDialog()
        val list = countries.findViewById<RecyclerView>(R.id.citylist)
        countries.findViewById<EditText>(R.id.search).setText("Ken")
        TestServer.waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main).performClick()
        // Picking a country and closing the form without saving leaves the row empty, so saving
        // still starts nothing.
        lap.findViewById<View>(R.id.close).performClick()
        screen.findViewById<View>(R.id.savebooking).performClick()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aOneWordNameFillsTheOnlyAdultRow() {
        // A logged-in user with a one-word name and an empty last name fills the only adult row as
        // the name in capitals followed by a slash.
        UserSession(context).createUserLoginSession("Ahmed", "ahmed@example.com", "1001", "612345678", "",
            "demo-token-1001", "Somalia", "+252")
        assertEquals(listOf("AHMED/"), rowTexts(passengerDetail(flight(searchData(day(5)), "HN101"), 1, 0, 0)))
    }

    @Test
    fun aNetworkFailureOfTheSeatMapHidesTheOverlayAndSaysSo() {
        // The seat layout request gets no answer; the overlay must still hide and the message
        // appear.
        TestServer.failNext("get_layout", status = 0)
        val screen = seatSelector(flight(searchData(day(5)), "HN101"))
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Try again latter!!!"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cp_bg_view).visibility)
    }

    @Test
    fun aBookingAnsweredWithAnErrorPageSaysSoAndOneWithATypeButNoPaymentIsTheTicket() {
        val intent = toPayment(flight(searchData(day(27)), "HN101"), "B1", "C3", "D3")
        // The first booking answer is an error page: the message is shown and the dialog closed.
        TestServer.failNext("save_booking_new")
        pay(intent, "Pay at office")
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        assertTrue(!latestDialog().isShowing)
        // Then a success answer with a type but no payment counts as booked, and the same intent,
        // paid again, reaches the ticket.
        TestServer.failNext("save_booking_new", 200, JSONObject().put("success", "true").put("type", "office").toString())
        val screen = pay(intent, "Pay at office")
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ticketDonwload::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExitAnswerOrAClosedScreenEndsTheApprovalWait() {
        // The status check answers with exit and a message, which is shown as a toast while the
        // wait dialog closes.
        TestServer.failNext("check_premier_booking", 200,
            JSONObject().put("success", "false").put("message", "Payment declined").put("exit", "1").toString())
        val screen = pay(toPayment(flight(searchData(day(28)), "HN101"), "B1", "C3", "D3"), "Premier Wallet")
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Payment declined" }
        assertTrue(!latestDialog().isShowing)
        // approved later, the ended wait asks no more
        TestServer.post("_test/pay", JSONObject().put("booking_id", pendingBooking()))
        // Paid afterwards, five seconds pass with no ticket, so the exit answer stopped the
        // polling.
        val nextPoll = System.currentTimeMillis() + 5000
        TestServer.waitFor { System.currentTimeMillis() > nextPoll }
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        // a screen closed while waiting asks no more either
        val closed = pay(toPayment(flight(searchData(day(30)), "HN101"), "B1", "C3", "D3"), "Premier Wallet")
        TestServer.waitFor { allTexts(latestDialog().window!!.decorView).contains("Please approve your payment in 30 second") }
        // onDestroy is protected and is called by reflection, as if the screen closed while the
        // wait runs.
        ReflectionHelpers.callInstanceMethod<Unit>(closed, "onDestroy")
        TestServer.post("_test/pay", JSONObject().put("booking_id", pendingBooking()))
        val later = System.currentTimeMillis() + 5000
        TestServer.waitFor { System.currentTimeMillis() > later }
        assertEquals(null, shadowOf(closed).peekNextStartedActivity())
    }

    @Test
    fun thePaymentPageClosesItsProgressDialogAndSaysSoWhenTheBookingIsNotSaved() {
        val payment = pay(toPayment(flight(searchData(day(29)), "HN101"), "B1", "C3", "D3"), "eDahab")
        // The booking call behind the payment page fails with an error page.
        TestServer.failNext("save_booking_edahab")
        val page = TestServer.payOnPage(payment, paymentWebview::class.java, "eDahab")
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        assertTrue(!latestDialog().isShowing)
        // This time it gets no answer, and loading the page URL again drives a second attempt.
        TestServer.failNext("save_booking_edahab", status = 0)
        TestServer.loadPage(page.findViewById(R.id.webview), page.intent.getStringExtra("url")!!)
        TestServer.waitFor { ShadowToast.shownToastCount() == 2 }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Try again latter!!!"))
        assertTrue(!latestDialog().isShowing)
    }

    /** InternPayment for the demo user on the cheapest offer from Mogadishu to Dubai of [data]; the offer. */
    private fun internPayment(data: JSONObject, flight: JSONObject): InternPayment {
        // One adult with passport details, as the international passenger form would give them.
        val adult = JSONObject().put("first_name", "Ahmed").put("last_name", "Ali").put("phone", "612345678")
            .put("passport", "P1234567").put("passport_expire", "2031-05-01").put("date_birth", "1990-02-03")
            .put("email", "ahmed.ali@example.com").put("type", "Adult").put("country", "Somalia").put("country_code", "+252")
            .put("flag", TestServer.baseUrl + "img/flag_so.png")
        // The commission is passed as the string "15" under the extra's own key.
        val intent = Intent(context, InternPayment::class.java).putExtra("flight_data", flight.toString())
            .putExtra("comission", "15").putExtra("passenger_data", data.toString())
            .putExtra("passenger_detail", JSONObject().put("passenger_1", adult).toString())
        val screen = Robolectric.buildActivity(InternPayment::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theInternationalBookingAnsweredWithAnErrorPageSaysSoAndItsApprovalWaitCreatesOneTripAndStopsOnExit() {
        Session.DestinationSet(city("DXB"), context)
        val data = searchData(day(27))
        // The first offer of the international search, once verified, is the flight being paid
        // for.
        val offer = TestServer.post("inter_search", JSONObject(data.toString())).getJSONArray("response").getJSONObject(0)
        val flight = TestServer.post("verify_intern", offer).getJSONObject("response")
        val screen = internPayment(data, flight)
        // Opens the payment methods and picks paying at the office; here the whole row is tapped.
        fun payAtOffice() {
            screen.findViewById<View>(R.id.savebooking).performClick()
            val list = latestDialog().findViewById<RecyclerView>(R.id.payment_list)
            rows(list, 3)
            list.findViewHolderForAdapterPosition((0..2).first { rowText(list, it, R.id.payment_name) == "Pay at office" })!!
                .itemView.performClick()
        }
        // The first save answers with an error page: the message is shown and the dialog closed.
        TestServer.failNext("save_booking_intern")
        payAtOffice()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        assertTrue(!latestDialog().isShowing)
        // an answer with a type but no payment is the ticket
        TestServer.failNext("save_booking_intern", 200, JSONObject().put("success", "true").put("type", "office").toString())
        payAtOffice()
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ticketDonwload::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // waits for Premier Wallet bookings, as checkthreadPayment starts them
        fun premierBooking() = TestServer.post("save_booking_intern", JSONObject().put("user_id", "1001")
            .put("token", "demo-token-1001").put("flight", flight).put("payment", JSONObject().put("id", "so-premier"))
            .put("first_name", "Ahmed").put("last_name", "Ali").put("passenger_detail", JSONArray()
                .put(JSONObject().put("first_name", "Ahmed").put("last_name", "Ali").put("type", "Adult")))).getString("tran_id")
        // Builds the approval poll as the screen starts it, with the booking's tran_id, the timer
        // it runs on and a progress dialog for it to close.
        fun approvalWait(tranId: String, timer: Timer) = CheckthreadPaymentTask(screen, JSONObject().put("tran_id", tranId),
            Ref.IntRef().apply { element = 1 }, 30, timer,
            Ref.ObjectRef<AlertDialog>().apply { element = Utils().setProgressDialog(screen, "Please approve your payment") })
        // an exit answer stops the wait: approved afterwards, no trip is created
        val declined = premierBooking()
        // A timer of its own, cancelled once the check is done, so no polls outlive this part of
        // the test.
        val timer = Timer()
        TestServer.failNext("intern_premier_booking", 200,
            JSONObject().put("success", "false").put("message", "Payment declined").put("exit", "1").toString())
        // The poll runs at once and then every 300 ms, and the exit answer must stop it.
        timer.scheduleAtFixedRate(approvalWait(declined, timer), 0, 300)
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Payment declined" }
        // Paid after the exit, two seconds pass with no ticket, so no trip is created.
        TestServer.post("_test/pay", JSONObject().put("tran_id", declined))
        val later = System.currentTimeMillis() + 2000
        TestServer.waitFor { System.currentTimeMillis() > later }
        timer.cancel()
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        // two polls in flight when the payment is approved: one trip
        val approved = premierBooking()
        // The payment is already approved before the task first runs.
        TestServer.post("_test/pay", JSONObject().put("tran_id", approved))
        val wait = approvalWait(approved, Timer())
        // Two runs back to back stand for two polls in flight when the approval lands, and only
        // one ticket screen may start.
        wait.run()
        wait.run()
        TestServer.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ticketDonwload::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val settled = System.currentTimeMillis() + 2000
        TestServer.waitFor { System.currentTimeMillis() > settled }
        // No second ticket screen appears within two seconds.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }
}
