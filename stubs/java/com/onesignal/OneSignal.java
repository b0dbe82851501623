// Stand-in for the OneSignal 4 push SDK (not served by the registry): it keeps the app id and,
// for each notification that reaches the device, runs the handler the manifest names in the
// meta-data com.onesignal.NotificationServiceExtension, as the SDK does.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    static Context appContext;
    static String appId;
    static LOG_LEVEL logLevel = LOG_LEVEL.WARN;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        // visualLevel is ignored; OneSignal shows in-app alerts at that level.
        logLevel = logCatLevel;
    }

    public static void initWithContext(Context context) {
        // Registers nothing, unlike the SDK.
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** A notification reached the device: the manifest's handler decides what is shown. */
    public static OSNotificationReceivedEvent notificationReceived(Context context, OSNotification notification)
            throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String handler = info.metaData == null ? null
                : info.metaData.getString("com.onesignal.NotificationServiceExtension");
        if (handler == null) {
            event.complete(notification);
        } else {
            ((OSRemoteNotificationReceivedHandler) Class.forName(handler).getDeclaredConstructor().newInstance())
                    .remoteNotificationReceived(context, event);
        }
        return event;
    }
}
