/*
 * Checks how the passenger app turns push messages and broadcasts into notifications and screens,
 * using Robolectric. deliver feeds a data message to MessagingServices as a service start, then
 * reads the single posted notification and the intent its tap would launch. Other tests build the
 * Notification activity directly, pass a notification to OneSignal, and call NewTaskReceiver by
 * hand.
 */
package com.jallenor.passenger

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessagingService
import com.jallenor.passenger.utils.MessagingServices
import com.jallenor.passenger.utils.NewTaskReceiver
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Delivers a data message to MessagingServices and returns the intent its notification opens. */
    private fun deliver(vararg data: Pair<String, String>): Intent {
        val message = Intent(FirebaseMessagingService.ACTION)
        data.forEach { message.putExtra(it.first, it.second) }
        // Starting the service with the messaging action delivers the extras as one incoming data
        // message.
        Robolectric.buildService(MessagingServices::class.java, message).create().startCommand(0, 1)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the manager holds no notification or more than one, so each deliver
        // leaves exactly one posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(data.toMap()["message"], notification.extras.getString(android.app.Notification.EXTRA_TEXT))
        // Takes the intent stored in the notification's PendingIntent, which is the screen a tap
        // would open.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun eachNoticeOpensTheNotificationScreenWithItsOwnMessage() {
        // Because single() still passes on the next delivery, the second notice must replace this
        // one rather than add a second.
        deliver("message" to "Gate B2 now boarding", "type" to "notice")
        val intent = deliver("message" to "Flight changed", "type" to "notice")
        assertEquals(Notification::class.java.name, intent.component!!.className)
        // The opened screen carries the latest message, not the first one.
        assertEquals("Flight changed", intent.getStringExtra("message"))
    }

    @Test
    fun aNewTicketOpensTheMainScreen() {
        val intent = deliver("message" to "Flight changed", "type" to "new_ticket")
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun theNotificationScreenShowsTheMessageAndGoesHome() {
        val intent = Intent(context, Notification::class.java).putExtra("message", "Gate moved").putExtra("img", "")
        val activity = Robolectric.buildActivity(Notification::class.java, intent).setup().get()
        assertEquals("Gate moved", activity.findViewById<TextView>(R.id.message).text.toString())
        activity.findViewById<View>(R.id.home).performClick()
        // The home button leaves for StartingActivity rather than just closing the screen.
        assertEquals(StartingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theManifestsOneSignalHandlerCompletesEachNotification() {
        val notification = OSNotification("Passenger", "Your ticket is ready")
        val event = OneSignal.notificationReceived(context, notification)
        assertTrue(event.isCompleted)
        // The event must be completed and must show the same notification object it was given.
        assertSame(notification, event.shownNotification)
    }

    @Test
    fun aNewTicketBroadcastOpensTheMainScreen() {
        NewTaskReceiver().onReceive(context, Intent("new_ticket"))
        // The receiver starts its activity through the application context, so the start is read
        // from the application's shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
    }
}
