/*
 * Receives push messages, converts their data map to JSON and posts one system notification whose
 * tap opens a screen chosen by the message type. onMessageReceived hands the JSON to
 * sendPushNotification. That method reads "message" and "type", builds the launch intent, creates
 * the channel on Android 8+ when missing, and posts under a fixed id. Any parse failure is
 * printed, and then no notification appears.
 */
package com.jallenor.passenger.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jallenor.passenger.MainActivity;
import com.jallenor.passenger.R;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingServices extends FirebaseMessagingService {

    public MessagingServices() {
        // The installation id lookup is asynchronous; its value is logged only when the task
        // succeeds, and failures are silently ignored.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.i("token ---->>", task.getResult());
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            JSONObject json = new JSONObject(remoteMessage.getData());
            // On versions below Android 7.0 (API 24) the message is dropped without showing
            // anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sendPushNotification(json);
                Log.e("d", "" + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    private void sendPushNotification(JSONObject json) {

        try {
            // "message" and "type" are both required. If either is missing, getString throws
            // JSONException, which is caught at the end, so nothing is posted.
            String message = json.getString("message");
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Log.d("TAG", "chekc_last_message: " + json);
            // Kept as the target when the type is neither "notice" nor "new_ticket"; in that case
            // it carries no extras.
            Intent intent = new Intent(this, com.jallenor.passenger.Notification.class);

            String type = json.getString("type");
            switch (type) {

                case "notice":
                    intent = new Intent(this, com.jallenor.passenger.Notification.class);
                    intent.putExtra("message", message);
                    // "img" is optional. An empty string is put when it is absent, so a notice
                    // intent always carries the extra.
                    if (json.has("img")) {
                        intent.putExtra("img", json.getString("img"));
                    } else {
                        intent.putExtra("img", "");
                    }
                    break;
                case "new_ticket":
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("from", "notifcation");
                    break;

            }
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already at the top of its
            // task, delivering the intent to onNewIntent instead of creating another instance.
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 and notification id 1 are fixed, so each new message replaces the
            // previous notification, and FLAG_UPDATE_CURRENT gives its pending intent the new extras.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Repeats the service lookup if the first attempt returned null.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }

            Notification notification;
            NotificationCompat.Builder builder;

            // Android 8+ needs a channel, and the app cannot change a channel's vibration or
            // visibility after it is created. That is why those settings sit inside the null
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // building the channel info - this only gets called the first time it runs.
                if (notificationManager.getNotificationChannel("jallenor_1") == null) {
                    NotificationChannel notificationChannel = new NotificationChannel("jallenor_1", "jallenor", NotificationManager.IMPORTANCE_HIGH);
                    // we can customize channel since it only gets run once
                    notificationChannel.enableVibration(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(notificationChannel);

                }
                // On Android 8+ sound, vibration and importance come from the channel; the
                // builder's sound, vibrate and priority values take effect only on older versions.
                builder = new NotificationCompat.Builder(this, "jallenor_1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                sendBroadcast(intent);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The result of this chained build() is unused; the notification that is posted is
                // built again after the branch.
                builder.setContentTitle(getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_launcher)

                        .setContentText(message)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setTicker(message)
                        .setSound(alarmSound)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setPriority(NotificationManager.IMPORTANCE_HIGH)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .build();


            } else {

                // Below Android 8 the channel id is ignored. The collapsed text shows the app
                // name, and the message appears only in the expanded view and the ticker.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder = new NotificationCompat.Builder(this, "jallenor_1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                builder.setContentTitle(getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(resultPendingIntent)
                        .setTicker(message)
                        .setSound(defaultSoundUri)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setPriority(NotificationManager.IMPORTANCE_MAX)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .build();
            }

            // Both branches leave a configured builder, so one build here serves either version.
            notification = builder.build();

            NotificationManager notificationManager1 = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager1.notify(1, notification);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
