/*
 * Drives the passenger app's Profile tab and ProfileDetail screen under Robolectric against
 * TestServer, checking what they show, edit and send. Each test first puts a user into the device
 * session with logIn or logInAsANewUser, then opens MainActivity through profileTab and reaches
 * its buttons with tap. profileDetail chains both: it taps "my account" and builds ProfileDetail
 * from the intent that tap starts, then waits for the load to settle. TestServer.failNext steers a
 * named call to fail or answer with a given body, and toastAfter returns the toast text a block
 * leads to.
 */
package com.jallenor.passenger

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallenor.passenger.utils.Session
import com.jallenor.passenger.utils.UserSession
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
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric has
     * set up for the current test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before every test, because every helper below that loads or saves data goes
        // through it.
        TestServer.start()
    }

    /**
     * Writes the user straight into the device session without any server call; the email and the
     * empty fifth argument are the same for every caller.
     */
    private fun logIn(name: String = "Ahmed Ali", userId: String = "1001", phone: String = "612345678",
                      token: String = "demo-token-1001") =
        UserSession(context).createUserLoginSession(name, "ahmed@example.com", userId, phone, "", token, "Somalia", "+252")

    /** A user of its own on the server (signed up through its calls), logged in on the device. */
    private fun logInAsANewUser(first: String, last: String) {
        // A random seven-digit suffix gives each call a different phone, so repeated sign-ups do
        // not reuse one number.
        val phone = "+252 61" + Random.nextInt(1000000, 9999999)
        TestServer.post("verification", JSONObject().put("phone", phone))
        // The pin code is taken from TestServer for this phone, so verification succeeds without
        // reading any message.
        TestServer.post("verify_pin", JSONObject().put("phone", phone).put("pincode", TestServer.codeFor(phone)))
        val user = TestServer.post("save_user", JSONObject().put("phone", phone).put("first_name", first)
            .put("last_name", last)).getJSONObject("user")
        // Logs in with the id, phone and token the server returned, so later server calls in the
        // test act on this new user.
        logIn("$first $last", user.getString("user_id"), user.getString("phone"), user.getString("token"))
    }

    /** MainActivity with its Profile tab chosen. */
    private fun profileTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.ProfileFragment
        // Runs the main looper's pending work so the fragment switch has finished before profile()
        // looks the fragment up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    /**
     * The !! makes a test fail at once if the Profile fragment is not attached under that tag.
     */
    private fun MainActivity.profile() = supportFragmentManager.findFragmentByTag("ProfileFragment")!!.requireView()

    private fun MainActivity.tap(id: Int): Intent? {
        profile().findViewById<View>(id).performClick()
        // Returns and removes the next activity start recorded for this MainActivity, or null if
        // the click started nothing.
        return shadowOf(this).nextStartedActivity
    }

    private fun profileDetail(): ProfileDetail {
        // Building ProfileDetail from the tapped intent gives it exactly the extras MainActivity
        // puts there.
        val detail = Robolectric.buildActivity(ProfileDetail::class.java, profileTab().tap(R.id.myaccount)).setup().get()
        // Waits until either the content is visible, meaning the load succeeded, or the activity
        // is finishing, meaning it was sent away, so tests can check both outcomes.
        TestServer.waitFor { detail.findViewById<View>(R.id.main).visibility == View.VISIBLE || detail.isFinishing }
        return detail
    }

    private fun ProfileDetail.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theProfileTabShowsTheLoggedInUser() {
        logIn()
        val main = profileTab()
        assertEquals("Ahmed Ali", main.profile().findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("Somalia +252-612345678", main.profile().findViewById<TextView>(R.id.email).text.toString())
    }

    @Test
    fun theProfileTabAsksToSignInWhenLoggedOut() {
        val main = profileTab()
        assertEquals("Signin now", main.profile().findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals(ProfileDetail::class.java.name, main.tap(R.id.profile_signin)!!.component!!.className)
    }

    @Test
    fun profileDetailShowsTheServersUser() {
        // The session name differs from the server's on purpose: the screen passing proves the
        // fields come from the server reply, not the session.
        logIn(name = "Old Name")
        val detail = profileDetail()
        assertEquals("Ahmed Ali", detail.text(R.id.name))
        // Initials are the first letters of the first and last name, here "A" and "A".
        assertEquals("A A", detail.text(R.id.short_name))
        assertEquals("+252 - 612345678", detail.text(R.id.phone))
        assertEquals("Somalia +252", detail.text(R.id.country))
    }

    @Test
    fun aRefusedTokenGoesToTheStartScreen() {
        logIn(token = "a-token-the-server-never-gave")
        val detail = profileDetail()
        assertTrue(detail.isFinishing)
        assertEquals(StartingActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // A refused token must also clear the session, not just leave the screen.
        assertFalse(Session.checkLogin(context))
    }

    @Test
    fun editedNamesShowAfterTheReload() {
        // A fresh server user means this edit changes a user that no other test reads.
        logInAsANewUser("Hodan", "Warsame")
        val detail = profileDetail()
        detail.findViewById<View>(R.id.edit_profile).performClick()
        val form = ShadowDialog.getLatestDialog()
        assertEquals("Warsame", form.findViewById<EditText>(R.id.last_name).text.toString())
        form.findViewById<EditText>(R.id.first_name).setText("Hodan")
        form.findViewById<EditText>(R.id.last_name).setText("Abdi")
        form.findViewById<View>(R.id.save_data).performClick()
        // The name updates only after the save and reload finish, so the test polls instead of
        // asserting straight away.
        TestServer.waitFor { detail.text(R.id.name) == "Hodan Abdi" }
        assertEquals("H A", detail.text(R.id.short_name))
        // The saved name must also reach the device session, not only the screen.
        assertEquals("Hodan Abdi", Session.user(context).getString("name"))
    }

    @Test
    fun theEditFormTakesOneAndThreeWordNamesAndShowsThePhoneAlone() {
        logIn(name = "Ahmed")
        val detail = profileDetail()
        detail.findViewById<View>(R.id.edit_profile).performClick()
        val form = ShadowDialog.getLatestDialog()
        assertEquals("Ahmed", form.findViewById<EditText>(R.id.first_name).text.toString())
        // A one-word name puts it all in first name and leaves last name empty.
        assertEquals("", form.findViewById<EditText>(R.id.last_name).text.toString())
        // The phone field shows the bare number without its country code.
        assertEquals("612345678", form.findViewById<EditText>(R.id.phone).text.toString())
        // Changing the session while the same ProfileDetail stays open shows that the form reads
        // the session each time it opens.
        logIn(name = "Ahmed Ali Hassan")
        detail.findViewById<View>(R.id.edit_profile).performClick()
        // With three words, the first is the first name and the other two stay together as the
        // last name.
        assertEquals("Ali Hassan", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.last_name).text.toString())
    }

    @Test
    fun anEmptyLastNameFromTheServerShowsOneInitial() {
        logIn()
        val user = JSONObject().put("first_name", "Ahmed").put("last_name", "").put("phone", "612345678")
            .put("country_code", "+252").put("country_name", "Somalia")
        // A status of 200 with a full body makes the next load succeed with this canned user,
        // whose last name is empty.
        TestServer.failNext("get_user_data", 200, JSONObject().put("success", "true").put("user", user).toString())
        // An empty last name leaves only the first initial followed by a space.
        assertEquals("A ", profileDetail().text(R.id.short_name))
    }

    @Test
    fun aFailedSaveOrLoadOfTheProfileClosesTheWaitAndSaysSo() {
        logIn()
        val detail = profileDetail()
        detail.findViewById<View>(R.id.edit_profile).performClick()
        // Only the next update call fails, so the load that opened the screen was not affected.
        TestServer.failNext("update_user_data")
        assertEquals("Try again latter!!!",
            TestServer.toastAfter { ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_data).performClick() })
        // Makes the next three loads fail with status 0 before a fresh ProfileDetail is built, so
        // its first load fails.
        TestServer.failNext("get_user_data", status = 0, times = 3)
        val intent = profileTab().tap(R.id.myaccount)
        lateinit var failed: ProfileDetail
        assertEquals("Try again latter!!!",
            TestServer.toastAfter { failed = Robolectric.buildActivity(ProfileDetail::class.java, intent).setup().get() })
        // After a failure, the wait dialog must be gone and the progress background hidden, not
        // left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.cp_bg_view).visibility)
        TestServer.failNext("get_user_data", times = 0)
    }

    @Test
    fun feedbackTheServerFailsToSaveSaysSo() {
        logIn()
        profileTab().tap(R.id.feedback)
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.message).setText("The booking went very smoothly")
        TestServer.failNext("save_feedback")
        assertEquals("Try again latter!!!", TestServer.toastAfter { popup.findViewById<View>(R.id.save_data).performClick() })
    }

    @Test
    fun feedbackOfTwentyCharactersIsStoredAShorterOneIsRefused() {
        logIn()
        val main = profileTab()
        main.tap(R.id.feedback)
        val popup = ShadowDialog.getLatestDialog()
        val message = popup.findViewById<EditText>(R.id.message)
        // Nine characters, under the twenty-character minimum.
        message.setText("Too short")
        popup.findViewById<View>(R.id.save_data).performClick()
        assertEquals("This input can't be less then 20", message.error.toString())
        // A refused message keeps the popup open with the error on the field, and nothing is sent.
        assertTrue(popup.isShowing)
        // Thirty characters, which passes the length check and reaches the server.
        message.setText("The booking went very smoothly")
        popup.findViewById<View>(R.id.save_data).performClick()
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "Feedback was send successfully" }
        assertFalse(popup.isShowing)
    }

    @Test
    fun whatsAppCallEmailAndShareStartTheirIntents() {
        // Runs with no one logged in, since these buttons do not need a session.
        val main = profileTab()
        main.tap(R.id.whatasapp_chat)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("com.whatsapp", it.`package`)
            assertEquals("252600000000@s.whatsapp.net", it.getStringExtra("jid"))
        }
        // Without CALL_PHONE granted, the first tap only asks for the permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", main.tap(R.id.call_chat)!!.action)
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        shadowOf(context as Application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Once the permission is granted, the same tap dials straight away.
        main.tap(R.id.call_chat)!!.let {
            assertEquals(Intent.ACTION_CALL, it.action)
            assertEquals("tel:+252600000000", it.data.toString())
        }
        // Email and share open a chooser; the real intent is the one held in its EXTRA_INTENT.
        main.tap(R.id.messenger_chat)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("info@contact.example", it.data!!.schemeSpecificPart)
        }
        main.tap(R.id.share_app)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://share.example/app"))
        }
    }
}
