// Stand-in for OneSignal's OSNotificationReceivedEvent: complete(notification) shows it,
// complete(null) drops it.
package com.onesignal;

/**
 * Uncalled complete shows nothing here; OneSignal shows the notification after 25 seconds.
 */
public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    private boolean completed;
    private OSNotification shown;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        completed = true;
        shown = notification;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    public synchronized OSNotification getShownNotification() {
        return shown;
    }
}
