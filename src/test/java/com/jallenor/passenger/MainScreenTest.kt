/*
 * Drives MainActivity under Robolectric against TestServer, signed in as the demo user, and checks
 * the bottom tabs, the home search form, the city list, deep links, the flights tab and the
 * bookings tab. Each test builds the activity with main(), taps views by id, and then reads either
 * the text on screen or the Intent the activity starts next, whose "data" extra is parsed as JSON.
 * Session is the shared state: tests set departure and destination in it before building or
 * resuming the activity, and the home form shows them. Server-backed screens are awaited with
 * TestServer.waitFor, and failures are queued with failNext before the screen that makes the
 * request is opened.
 */
package com.jallenor.passenger

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.jallenor.passenger.fragments.BookingHistory
import com.jallenor.passenger.fragments.PassengerDetail
import com.jallenor.passenger.fragments.ProfileFragment
import com.jallenor.passenger.fragments.flightsFragment
import com.jallenor.passenger.fragments.homeFragment
import com.jallenor.passenger.fragments.searchInternational
import com.jallenor.passenger.fragments.searchList
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.TestServer.cancelledSheet
import com.jallenor.passenger.TestServer.city
import com.jallenor.passenger.TestServer.logInAsDemoUser
import com.jallenor.passenger.TestServer.tap
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter rather than a stored value, so each read returns the application of the test that
     * is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server is started first and the demo login comes second, so every test starts signed
        // in before MainActivity is built.
        TestServer.start()
        logInAsDemoUser()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its fragments and
     * views exist on return; a null intent makes Robolectric supply a default launch intent.
     */
    private fun main(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * single throws unless exactly one fragment is visible, so each call also checks that a tab
     * switch hides the other screens and does not stack them.
     */
    private fun MainActivity.shown(): Fragment = supportFragmentManager.fragments.single { it.isVisible }

    /**
     * Looked up by tag rather than by visibility, so the home form can be read while another tab
     * is showing; !! fails the test if no fragment has that tag.
     */
    private fun MainActivity.home(): View = supportFragmentManager.findFragmentByTag("homeFragment")!!.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reading nextStartedActivity removes the intent from the shadow's queue, so the next call
     * returns the following start or null; the recreate test depends on this.
     */
    private fun MainActivity.nextStarted(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Fails if the "data" extra is missing or is not a JSON object.
     */
    private fun Intent.data() = JSONObject(getStringExtra("data")!!)

    @Test
    fun eachTabShowsItsScreenAndKeepsIt() {
        val activity = main().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavView)
        val home = activity.shown()
        assertTrue(home is homeFragment)
        // Choosing round trip changes the home fragment's tripWay, which is checked after the tab
        // tour to show that the same instance kept its state.
        activity.home().findViewById<View>(R.id.round_trip).performClick()
        val screens = listOf(R.id.MyHisotry to flightsFragment::class.java, R.id.BookingList to BookingHistory::class.java,
            R.id.ProfileFragment to ProfileFragment::class.java)
        // Records the fragment instance each tab shows once it has become visible, so the second
        // pass can compare by identity.
        val first = screens.map { (tab, screen) ->
            nav.selectedItemId = tab
            TestServer.waitFor { screen.isInstance(activity.shown()) }
            activity.shown()
        }
        nav.selectedItemId = R.id.homeFragment
        TestServer.waitFor { activity.shown() is homeFragment }
        // assertSame fails if returning to the home tab built a new homeFragment.
        assertSame(home, activity.shown())
        assertEquals("twoWay", (home as homeFragment).tripWay)
        // On the second pass each tab must show the exact instance from the first pass, not a
        // fresh one.
        screens.forEachIndexed { i, (tab, _) ->
            nav.selectedItemId = tab
            TestServer.waitFor { activity.shown() === first[i] }
        }
        // Exactly one homeFragment may exist, whatever number of tab switches came before.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is homeFragment })
    }

    /** Opens Cities from the home form, searches and taps the only match. */
    private fun chooseCity(activity: MainActivity, element: Int, search: String) {
        // The click only records a start request; Robolectric does not launch Cities, so the
        // queued intent is used to build it here.
        activity.home().findViewById<View>(element).performClick()
        val cities = Robolectric.buildActivity(Cities::class.java, activity.nextStarted()).setup().get()
        val list = cities.findViewById<RecyclerView>(R.id.citylist)
        // Waiting for more than one row means the later search really narrows the list rather than
        // finding it already at one row.
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        cities.findViewById<EditText>(R.id.search).setText(search)
        // The row must also be bound to a view holder, because the click goes to a view inside it.
        TestServer.waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main).performClick()
        // The tap must close the list; the choice reaches the home form through Session, as the
        // assertions after the resume show.
        assertTrue(cities.isFinishing)
    }

    @Test
    fun chooseBothCitiesThroughTheSearchableList() {
        val controller = main()
        val activity = controller.get()
        // A partial name and an airport code each narrow the list to one city, so the search
        // matches both kinds of text.
        chooseCity(activity, R.id.fromElement, "mogad")
        chooseCity(activity, R.id.to_activity, "DXB")
        // Neither Cities instance returns a result to MainActivity here, so pause and resume let
        // the home form show the cities saved in Session.
        controller.pause().resume()
        val home = activity.home()
        assertEquals("Mogadishu", home.text(R.id.d_city))
        assertEquals("Aden Adde International Airport", home.text(R.id.d_airport))
        assertEquals("Dubai", home.text(R.id.a_city))
        assertEquals("Dubai International Airport", home.text(R.id.a_airport))
        assertEquals("DXB", Session.Destination(context).getString("code"))
    }

    /** Taps the day in the open date picker's month grids (the picker's days are UTC midnights). */
    private fun pickDay(picker: MaterialDatePicker<*>, day: Long) {
        // Walks the whole view tree depth first and collects every GridView, because the picker
        // shows one grid per month.
        fun grids(view: View): List<GridView> = when (view) {
            is GridView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Grid items are Long UTC-midnight times, so equality with day picks the month grid that
        // contains the wanted date.
        val grid = grids(picker.dialog!!.window!!.decorView).first { grid ->
            (0 until grid.count).any { grid.getItemAtPosition(it) == day }
        }
        val position = (0 until grid.count).first { grid.getItemAtPosition(it) == day }
        // getChildAt takes an index among the visible children, so the adapter position is
        // shifted; for example, position 10 with firstVisiblePosition 3 is child 7.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, position.toLong())
    }

    @Test
    fun tripTypeDatesPassengersAndCabinSetTheForm() {
        val activity = main().get()
        val home = activity.home()
        // Round trip is chosen first, so the picker takes a range and the two taps below set its
        // start and end.
        home.findViewById<View>(R.id.round_trip).performClick()
        home.findViewById<View>(R.id.d_date_lay).performClick()
        // The picker's dialog and grids exist only once its fragment is resumed, so pickDay must
        // wait for that.
        TestServer.waitFor { activity.supportFragmentManager.findFragmentByTag("MATERIAL_DATE_PICKER")?.isResumed == true }
        val picker = activity.supportFragmentManager.findFragmentByTag("MATERIAL_DATE_PICKER") as MaterialDatePicker<*>
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        // One day in milliseconds, 86,400,000, added to today's UTC midnight to give later picker
        // days.
        val day = 24 * 3600 * 1000L
        // The first tap sets the range start (tomorrow) and the second sets its end (three days
        // from today).
        pickDay(picker, today + day)
        pickDay(picker, today + 3 * day)
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // The format is set to UTC because the picked values are UTC midnights; in a zone west of
        // UTC local formatting would show the day before.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // d_date_title shows the range start and d_date shows its end.
        assertEquals(format.format(Date(today + day)), home.text(R.id.d_date_title))
        assertEquals(format.format(Date(today + 3 * day)), home.text(R.id.d_date))

        home.findViewById<View>(R.id.passertitle).performClick()
        val passengers = ShadowDialog.getLatestDialog()
        // Starting from one adult and no children or infants, two adult taps, one child tap and
        // three infant taps give 3, 1 and 3.
        listOf(R.id.adult_plus, R.id.adult_plus, R.id.child_plus, R.id.infant_plus, R.id.infant_plus, R.id.infant_plus)
            .forEach { passengers.findViewById<View>(it).performClick() }
        passengers.findViewById<View>(R.id.savepassenger).performClick()
        assertEquals(listOf("3", "1", "3"), listOf(R.id.adult_count, R.id.child_count, R.id.infant_count).map { home.text(it) })

        home.findViewById<View>(R.id.class_lay).performClick()
        val cabins = ShadowDialog.getLatestDialog()
        // The cabin choice reaches the form only through the save button; the next test closes the
        // sheet without saving to show it is then dropped.
        cabins.findViewById<View>(R.id.business).performClick()
        cabins.findViewById<View>(R.id.savepassenger).performClick()
        assertEquals("Business", home.text(R.id.vclass))
    }

    @Test
    fun twoLocalCitiesSearchDomesticallyOthersInternationally() {
        // Both cities are stored before the activity is built, so the form shows them from
        // creation.
        Session.DepartureSet(city("MGQ"), context)
        Session.DestinationSet(city("HGA"), context)
        val controller = main()
        val activity = controller.get()
        // a cabin tapped in a sheet closed without saving is neither shown nor searched
        cancelledSheet(activity.home().findViewById(R.id.class_lay), R.id.first)
        // Two local cities send the search to searchList.
        activity.home().findViewById<View>(R.id.btnSearch).performClick()
        val domestic = activity.nextStarted()
        assertEquals(searchList::class.java.name, domestic.component!!.className)
        // The defaults travel with the search (one adult, oneWay, Economy), and the date is
        // whatever d_date shows, so the tapped but unsaved first class is missing.
        assertEquals(listOf("Mogadishu", "MGQ", "Hargeisa", "HGA", "1", "oneWay", "Economy", activity.home().text(R.id.d_date)),
            listOf("from_city", "from_code", "to_city", "to_code", "adult", "trip_type", "v_class", "date").map { domestic.data().getString(it) })

        // With one city outside the local set the search goes to searchInternational; pause and
        // resume let the form read the new destination from Session.
        Session.DestinationSet(city("DXB"), context)
        controller.pause().resume()
        activity.home().findViewById<View>(R.id.btnSearch).performClick()
        val international = activity.nextStarted()
        assertEquals(searchInternational::class.java.name, international.component!!.className)
        assertEquals("DXB", international.data().getString("to_code"))

        // The resume after the swap rereads the form, so Dubai as departure afterwards shows that
        // the swap survived it.
        activity.home().findViewById<View>(R.id.togleflight).performClick()
        controller.pause().resume()
        assertEquals("Dubai", activity.home().text(R.id.d_city))
        activity.home().findViewById<View>(R.id.btnSearch).performClick()
        val swapped = activity.nextStarted().data()
        assertEquals(listOf("Dubai", "DXB", "Mogadishu", "MGQ"),
            listOf("from_city", "from_code", "to_city", "to_code").map { swapped.getString(it) })
    }

    @Test
    fun aDeepLinkOpensTheSearchListForToday() {
        // The link must resolve to MainActivity through the manifest before it is used to build
        // the activity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/search?from=mgq&to=hga"))
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = main(link).get()
        val search = activity.nextStarted()
        assertEquals(searchList::class.java.name, search.component!!.className)
        // Without names in the link the city fields hold the upper-cased codes, and the date is
        // the one TestServer.day(0) gives for today.
        assertEquals(listOf("MGQ", "MGQ", "HGA", "HGA", TestServer.day(0)),
            listOf("from_city", "from_code", "to_city", "to_code", "date").map { search.data().getString(it) })
    }

    @Test
    fun aDeepLinkOpensItsSearchOnceThoughTheScreenIsRecreated() {
        val controller = main(Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/search?from=mgq&to=hga")))
        assertEquals(searchList::class.java.name, controller.get().nextStarted().component!!.className)
        // Recreation delivers the same intent again, yet no second search may be queued.
        controller.recreate()
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun aCityListThatIsNotJsonOrFailsHidesTheLoadingAndSaysSo() {
        val activity = main().get()
        activity.home().findViewById<View>(R.id.fromElement).performClick()
        val intent = activity.nextStarted()
        // Both statuses given to failNext must end the same way: a toast and a hidden loading
        // overlay.
        for (status in listOf(500, 0)) {
            TestServer.failNext("cities", status)
            // Clearing toasts makes the latest toast come from this round only.
            ShadowToast.reset()
            // A fresh Cities is built from the same intent for each status, so each round makes
            // its own request.
            val cities = Robolectric.buildActivity(Cities::class.java, intent).setup().get()
            TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Try again latter!!!" }
            assertEquals(View.GONE, cities.findViewById<View>(R.id.cp_bg_view).visibility)
        }
    }

    @Test
    fun homeListsTodaysFlightsAndATapOpensPassengerDetail() {
        Session.DepartureSet(city("MGQ"), context)
        // The same request home makes is sent directly, giving the expected flights and their
        // order.
        val today = TestServer.post("only_today", JSONObject().put("city", "Mogadishu")).getJSONArray("flights")
        val activity = main().get()
        val list = activity.home().findViewById<RecyclerView>(R.id.flight_list)
        // Row 1 is read, so the list must hold at least two flights and that row must be bound.
        TestServer.waitFor { list.adapter?.itemCount == today.length() && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val flight = today.getJSONObject(1)
        // The price is shown as "$" followed by the integer fare, so a fare of 120 shows as $120.
        assertEquals(listOf("Mogadishu", flight.getString("to_city"), "$" + flight.getInt("fare")),
            listOf(R.id.d_city, R.id.a_city, R.id.price).map { row.text(it) })
        tap(list, 1)
        val booking = activity.nextStarted()
        assertEquals(PassengerDetail::class.java.name, booking.component!!.className)
        // The whole flight travels as JSON in flight_data, matched here by its _id.
        assertEquals(flight.getString("_id"), JSONObject(booking.getStringExtra("flight_data")!!).getString("_id"))
    }

    /**
     * Reads the adapter's current flights, so the result reflects filtering and sorting rather
     * than the server's order.
     */
    private fun shownFlights(list: RecyclerView): List<JSONObject> =
        (list.adapter as homeFragment.Adapter).flights.let { flights -> (0 until flights.length()).map { flights.getJSONObject(it) } }

    private fun openFilters(screen: View): android.app.Dialog {
        screen.findViewById<View>(R.id.filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Waits until the sheet lists three companies, so a tap by position lands on a filled
        // list; another count keeps waiting.
        TestServer.waitFor { sheet.findViewById<RecyclerView>(R.id.companies).adapter?.itemCount == 3 }
        return sheet
    }

    @Test
    fun theFlightsTabListsADayFiltersByCompanyAndATapOpensPassengerDetail() {
        Session.DepartureSet(city("MGQ"), context)
        val activity = main().get()
        // R.id.MyHisotry is the flights tab, as eachTabShowsItsScreenAndKeepsIt pairs it with
        // flightsFragment.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.MyHisotry
        TestServer.waitFor { activity.shown() is flightsFragment }
        val screen = activity.shown().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.flight_list)
        val strip = screen.findViewById<RecyclerView>(R.id.main_single_row_calendar)
        TestServer.waitFor { list.adapter != null && strip.findViewHolderForAdapterPosition(2) != null }
        // Position 2 of the day strip is taken as two days after today, matching the request body
        // built next.
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val day = Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L).toString()
        // The request mirrors the app's for that day: the departure city and Date.toString of now
        // plus two days.
        val expected = TestServer.post("today_flights", JSONObject().put("city", "Mogadishu").put("date", day)).getJSONArray("flights")
        TestServer.waitFor { list.adapter?.itemCount == expected.length() }
        // The count label reads the number followed by " Result".
        assertEquals("${expected.length()} Result", screen.text(R.id.countsearch))
        assertEquals(expected.getJSONObject(0).getString("_id"), shownFlights(list)[0].getString("_id"))

        val sheet = openFilters(screen)
        // The company at position 1 is chosen, cheapest sorting is turned on, and the sheet's
        // filter button applies both.
        tap(sheet.findViewById(R.id.companies), 1)
        sheet.findViewById<View>(R.id.cheapest).performClick()
        sheet.findViewById<View>(R.id.filter).performClick()
        // A count from 1 to one less than the total shows that the filter narrowed the list and
        // still left some flights.
        TestServer.waitFor { list.adapter?.itemCount?.let { it in 1 until expected.length() } == true }
        val filtered = shownFlights(list)
        assertTrue(filtered.all { it.getString("comp_name") == "Banadir Wings" })
        // The fares must already be in ascending order, so the cheapest choice sorted the filtered
        // list.
        assertEquals(filtered.map { it.getInt("fare") }.sorted(), filtered.map { it.getInt("fare") })

        // Closing the sheet without applying keeps the filtered list, so row 0 is filtered[0].
        openFilters(screen).findViewById<View>(R.id.close).performClick()
        tap(list, 0)
        val booking = activity.nextStarted()
        assertEquals(PassengerDetail::class.java.name, booking.component!!.className)
        assertEquals(filtered[0].getString("_id"), JSONObject(booking.getStringExtra("flight_data")!!).getString("_id"))
        // The booking screen also receives the form's search fields, here the departure city.
        assertEquals("Mogadishu", JSONObject(booking.getStringExtra("passenger_data")!!).getString("from_city"))
    }

    /**
     * getShownDialogs also returns dismissed dialogs, so each is checked with isShowing.
     */
    private fun noDialogShowing() = ShadowDialog.getShownDialogs().none { it.isShowing }

    private fun flightsTab(activity: MainActivity): flightsFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.MyHisotry
        TestServer.waitFor { activity.shown() is flightsFragment }
        return activity.shown() as flightsFragment
    }

    /** Destroys and recreates the fragment's view, as leaving and coming back does, the fragment kept. */
    private fun MainActivity.recreateView(fragment: Fragment) {
        // commitNow finishes the detach, which destroys the view, before the attach builds a new
        // one on the same fragment.
        supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        supportFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    @Test
    fun aFailedFlightsLoadEndsTheWaitAndSaysSo() {
        Session.DepartureSet(city("MGQ"), context)
        // Fails the first day load the tab makes when it opens.
        TestServer.failNext("today_flights", status = 0)
        val screen = flightsTab(main().get()).requireView()
        // Exactly one toast, and the loading dialog closed, shows the failure ended the wait once.
        TestServer.waitFor { ShadowToast.shownToastCount() == 1 && noDialogShowing() }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cp_bg_view).visibility)

        // A second failure, queued before tapping another day in the strip.
        TestServer.failNext("today_flights")
        val strip = screen.findViewById<RecyclerView>(R.id.main_single_row_calendar)
        TestServer.waitFor { strip.findViewHolderForAdapterPosition(1) != null }
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestServer.waitFor { ShadowToast.shownToastCount() == 2 && noDialogShowing() }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        // A failed day load leaves the no-data message visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_data_found).visibility)
    }

    @Test
    fun theFlightsTabStaysUsableAfterTheFilterSheetAndARecreatedView() {
        Session.DepartureSet(city("MGQ"), context)
        val activity = main().get()
        val flights = flightsTab(activity)
        val list = flights.requireView().findViewById<RecyclerView>(R.id.flight_list)
        // The first load must finish and its dialog close before the item count is taken.
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 0 && noDialogShowing() }
        val count = list.adapter!!.itemCount
        openFilters(flights.requireView()).findViewById<View>(R.id.close).performClick()
        // Closing the filter sheet must leave the loading overlay hidden.
        assertEquals(View.GONE, flights.requireView().findViewById<View>(R.id.cp_bg_view).visibility)

        activity.recreateView(flights)
        val screen = flights.requireView()
        // The fragment keeps its flights across the new view, so the list is refilled without
        // waiting.
        assertEquals(count, screen.findViewById<RecyclerView>(R.id.flight_list).adapter?.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cp_bg_view).visibility)

        // The user leaves while a day's flights load: the answer finds no view.
        val strip = screen.findViewById<RecyclerView>(R.id.main_single_row_calendar)
        TestServer.waitFor { strip.findViewHolderForAdapterPosition(1) != null }
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The wall-clock pause gives the day's request time to be answered before the fragment's
        // view is removed.
        Thread.sleep(1000)
        activity.supportFragmentManager.beginTransaction().detach(flights).commitNow()
        // Idling the main looper runs the queued reply against the detached fragment; the test
        // fails if it crashes or leaves a dialog open.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(noDialogShowing())
    }

    @Test
    fun homeKeepsItsFlightsPicksDatesInAnyZoneAndSearchesAfterAOneSidedSwap() {
        Session.DepartureSet(city("MGQ"), context)
        val activity = main().get()
        val home = activity.supportFragmentManager.findFragmentByTag("homeFragment") as homeFragment
        val list = activity.home().findViewById<RecyclerView>(R.id.flight_list)
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The recreated view must show the same number of flights without another wait.
        activity.recreateView(home)
        assertEquals(list.adapter!!.itemCount, activity.home().findViewById<RecyclerView>(R.id.flight_list).adapter?.itemCount)

        val utc = SimpleDateFormat("dd MMM yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }
        // New York lies west of UTC, so a date shown in local time would fall on the day before
        // the picked UTC midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Round trip and multi-city each open a range picker; the pairs are the day offsets of
            // the start and the end.
            for ((trip, days) in listOf(R.id.round_trip to (1 to 3), R.id.multi_city to (2 to 4))) {
                activity.home().findViewById<View>(trip).performClick()
                TestServer.pickDate(activity, activity.home().findViewById<View>(R.id.d_date_lay),
                    androidx.core.util.Pair(TestServer.pickerDay(days.first), TestServer.pickerDay(days.second)), home.materialDatePicker)
                assertEquals(listOf(days.first, days.second).map { utc.format(Date(TestServer.pickerDay(it))) },
                    listOf(R.id.d_date_title, R.id.d_date).map { activity.home().text(it) })
            }
        } finally {
            // Restored in finally so a failed assertion cannot carry the New York zone into later
            // tests.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        }

        // Only the departure is chosen; the swap leaves the departure unset.
        activity.home().findViewById<View>(R.id.togleflight).performClick()
        // With only one city set the search goes to searchInternational, and the swapped city MGQ
        // arrives as to_code.
        activity.home().findViewById<View>(R.id.btnSearch).performClick()
        val search = activity.nextStarted()
        assertEquals(searchInternational::class.java.name, search.component!!.className)
        assertEquals("MGQ", search.data().getString("to_code"))
    }

    /** A second tap on the first row, a moment after the last, so it is not read as a double tap. */
    private fun tapAgain(rv: RecyclerView) {
        // Moves the main looper's clock forward one second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        TestServer.tap(rv, 0)
    }

    @Test
    fun theBookingsTabTellsFailuresAndShowsTimesOnA24HourClock() {
        Session.DepartureSet(city("MGQ"), context)
        Session.DestinationSet(city("HGA"), context)
        // Searches day 27 and takes flight BW201, whose schedule gives the times checked at the
        // end.
        val flights = TestServer.post("search", TestServer.searchData(TestServer.day(27))).getJSONArray("flights")
        val flight = (0 until flights.length()).map { flights.getJSONObject(it) }.first { it.getString("flight_number") == "BW201" }
        // Saves a booking for demo user 1001 with one adult passenger, so the confirmed page has a
        // row to tap.
        TestServer.post("save_booking_new", JSONObject().put("user_id", "1001").put("token", "demo-token-1001")
            .put("flight_id", flight.getString("_id")).put("payment", JSONObject().put("id", "so-office"))
            .put("first_name", "Amina").put("last_name", "Wanjiru").put("passenger_detail", org.json.JSONArray()
                .put(JSONObject().put("first_name", "Amina").put("last_name", "Wanjiru").put("type", "Adult").put("seat", "C7"))))

        // Both failures are used up as the tab opens, which the wait for two toasts below
        // confirms.
        TestServer.failNext("ticket_history", times = 2)
        val activity = main().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.BookingList
        TestServer.waitFor { activity.shown() is BookingHistory }
        val history = activity.shown()
        TestServer.waitFor { ShadowToast.shownToastCount() == 2 && noDialogShowing() }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())

        val pager = history.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        TestServer.failNext("ticket_history", status = 0)
        // Moving to page 2 makes another ticket_history request, which fails with the queued
        // status.
        pager.setCurrentItem(2, false)
        TestServer.waitFor { ShadowToast.shownToastCount() == 3 && noDialogShowing() }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())

        pager.setCurrentItem(0, false)
        // The confirmed page is found by its "title" argument, not by its position in the pager.
        val page = history.childFragmentManager.fragments.first { it.requireArguments().getString("title") == "confirmed" }
        val rv = page.requireView().findViewById<RecyclerView>(R.id.tickethistory)
        TestServer.waitFor { (rv.adapter?.itemCount ?: 0) > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        TestServer.failNext("booking_detail", status = 0)
        TestServer.tap(rv, 0)
        TestServer.waitFor { ShadowToast.shownToastCount() == 4 && noDialogShowing() }
        assertEquals("Try again latter!!!", ShadowToast.getTextOfLatestToast())
        // An HTTP 200 whose body has success "false" shows the server's message as the toast.
        TestServer.failNext("booking_detail", status = 200, body = "{\"success\":\"false\",\"message\":\"Ticket not found\"}")
        tapAgain(rv)
        TestServer.waitFor { ShadowToast.shownToastCount() == 5 && noDialogShowing() }
        assertEquals("Ticket not found", ShadowToast.getTextOfLatestToast())

        // With no failure queued the third tap opens the ticket dialog.
        tapAgain(rv)
        TestServer.waitFor { TestServer.latestDialog().findViewById<View>(R.id.placeholder) != null }
        val placeholder = TestServer.latestDialog().findViewById<View>(R.id.placeholder)
        // Times are shown on a 24-hour clock with seconds, so the 14:00 departure reads 14:00:00
        // and not an afternoon 2:00.
        assertTrue(TestServer.texts(placeholder, R.id.header1).contains("14:00:00"))
        assertTrue(TestServer.texts(placeholder, R.id.header2).contains("16:15:00"))
    }
}
