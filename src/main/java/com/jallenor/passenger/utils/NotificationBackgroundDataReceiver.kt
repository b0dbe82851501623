/*
 * Receives OneSignal remote notifications as they arrive and completes each event with its own
 * notification, so no content is altered before OneSignal goes on handling it.
 */
package com.jallenor.passenger.utils

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationBackgroundDataReceiver : OneSignal.OSRemoteNotificationReceivedHandler {

    override fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent) {
        // Hand the notification back unchanged so it is displayed
        val notification = notificationReceivedEvent.notification
        notificationReceivedEvent.complete(notification)
    }

}
