/*
 * Hosts the app's main screens as fragments in one container, switched by a bottom navigation bar,
 * and sets up OneSignal push notifications. onCreate shows the home fragment first. On a fresh
 * start from a deep link, it then builds a one-way search from the link's query and opens the
 * search list over it. Each tab tap swaps fragments through bottomNavigator and then sets the
 * toolbar and status bar colour for that tab. The fragment manager's primary navigation fragment
 * is the shared state that records which tab is on screen.
 */
package com.jallenor.passenger

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.jallenor.passenger.fragments.BookingHistory
import com.jallenor.passenger.fragments.ProfileFragment
import com.jallenor.passenger.fragments.flightsFragment
import com.jallenor.passenger.fragments.homeFragment
import com.jallenor.passenger.fragments.searchList
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class MainActivity : BaseActivity() {

    val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Any extras at all take the setCurrentFragment path, including the "from" extra that
        // Notification sends; both branches end with the home fragment shown and the toolbar
        // hidden.
        val extras = intent.extras
        if (extras != null) {
            setCurrentFragment(homeFragment(), "homeFragment", extras)
            findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        } else {
            bottomNavigator(homeFragment(), "homeFragment")
            findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        }
        // Sends verbose SDK output to logcat and shows no on-screen alerts. This setup runs on
        // every create, including recreations.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // Initialize with your OneSignal App ID
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        // This is null unless the activity was started with a URI, as a link-opening intent is.
        var data = intent.data

        setStatusBarColor(R.color.colorPrimary)

        Log.v("deeplink", "deeplink=$data")

        // A deep link opens the search list on top of the home screen, once: a recreated activity
        // keeps the screen it opened. A missing "from" or "to" query parameter leaves the
        // matching city and code values null.
        if (data != null && savedInstanceState == null) {
            var fromSearch = data.getQueryParameter("from")
            var toSearch = data.getQueryParameter("to")



            var intent = Intent(this, searchList::class.java)

            // Passenger counts, class and trip type are fixed here and the link searches today, so
            // it only chooses the two endpoints; the raw parameter is upper-cased and used as both city
            // and code.
            val bookingtData = JSONObject()

            bookingtData.apply {
                put("adult", "1")
                put("child", "0")
                put("infant", "0")
                // The date is formatted in the device's default locale, so the month abbreviation
                // follows the device language.
                put("date", SimpleDateFormat("dd MMM yyyy").format(Date()))
                // Locale.ROOT keeps upper-casing independent of the device language, so "abc"
                // always becomes "ABC". If the parameter is missing, put receives null, which
                // makes JSONObject drop the key instead of storing a null.
                put("from_city", fromSearch?.uppercase(Locale.ROOT))
                put("from_airport", "")
                put("to_airport", "")
                put("from_code", fromSearch?.uppercase(Locale.ROOT))
                put("to_city", toSearch?.uppercase(Locale.ROOT))
                put("to_code", toSearch?.uppercase(Locale.ROOT))
                put("trip_type", "oneWay")
                put("v_class", "Economy")
            }
            intent.putExtra("data", bookingtData.toString())

            // The search list opens on top of this activity, so going back returns to the home
            // fragment set up above.
            startActivity(intent)

            Log.e("DEEP_LINK", bookingtData.toString())

        }

        // With an empty reselect listener, tapping the tab already selected does nothing; without
        // it, the selection listener below would run again for that tab.
        findViewById<BottomNavigationView>(R.id.bottomNavView).setOnItemReselectedListener {}

        // Each branch looks up the tab's fragment by its fixed tag, so switching back to a tab
        // keeps that tab's state.
        findViewById<BottomNavigationView>(R.id.bottomNavView).setOnItemSelectedListener {
            when (it.itemId) {

                R.id.BookingList -> {

                    bottomNavigator(
                        BookingHistory(),
                        "BookingHistory"
                    )

                    hideToolbar()

                    setStatusBarColor(R.color.colorWhite)

                }
                R.id.MyHisotry -> {
                    bottomNavigator(flightsFragment(), "flightsFragment")

                    hideToolbar()
                    setStatusBarColor(R.color.colorWhite)

                }
                R.id.ProfileFragment -> {
                    bottomNavigator(
                        ProfileFragment(),
                        "ProfileFragment"
                    )

                    // The profile tab is the only one that sets a toolbar title instead of calling
                    // hideToolbar.
                    setTitleOnToolbar(resources.getString(R.string.menu_profile))

                    setStatusBarColor(R.color.colorWhite)

                }
                R.id.homeFragment -> {

                    bottomNavigator(
                        homeFragment(),
                        "homeFragment"
                    )

                    hideToolbar()
                    // Home is the only tab with the primary status bar colour, which matches
                    // onCreate; the other tabs use white.
                    setStatusBarColor(R.color.colorPrimary)

                }
            }

            // Returning true lets the bar mark the tapped item as selected.
            true

        }

    }

    /**
     * Runs after every fragment switch so the bar stays visible, and also removes the up arrow
     * from the action bar.
     */
    fun showBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.bottomNavView).visibility = View.VISIBLE
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }


    /**
     * Follows the same hide, show or add steps as bottomNavigator and is used when the activity
     * starts with extras.
     */
    private fun setCurrentFragment(
        fragment: Fragment, tag: String?,
        bundle: Bundle?
    ) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // The primary navigation fragment marks the tab on screen. If it already has this tag,
            // it is hidden and shown again in the same transaction, so it stays visible.
            val primary = supportFragmentManager.primaryNavigationFragment
            val frag = supportFragmentManager.findFragmentByTag(tag)
            if (primary != null) transaction.hide(primary)
            // The passed fragment is added only the first time a tag is seen; after that, the
            // existing instance is shown instead.
            if (frag == null) {
                transaction.add(R.id.contentframe, fragment, tag)
                transaction.setPrimaryNavigationFragment(fragment)
            } else {
                transaction.show(frag)
                transaction.setPrimaryNavigationFragment(frag)
            }
            transaction.commit()
            showBottomNavigation()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    /**
     * Hides whichever fragment is primary, then shows the one with this tag or adds it the first
     * time, so each tab keeps its state. The tag is the only key, so every caller must use the
     * same tag for the same screen.
     */
    private fun bottomNavigator(
        fragment: Fragment,
        tag: String
    ) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            val primary = supportFragmentManager.primaryNavigationFragment
            val frag = supportFragmentManager.findFragmentByTag(tag)
            if (primary != null) transaction.hide(primary)
            if (frag == null) {
                transaction.add(R.id.contentframe, fragment, tag)
                transaction.setPrimaryNavigationFragment(fragment)
            } else {
                transaction.show(frag)
                transaction.setPrimaryNavigationFragment(frag)
            }
            transaction.commit()
            showBottomNavigation()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


}
