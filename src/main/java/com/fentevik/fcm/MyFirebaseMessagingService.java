/*
 * Receives Firebase Cloud Messaging data messages and turns each into a notification, a
 * cancellation or an image notification, chosen by the payload's notification_type.
 * onMessageReceived hands the data map to sendNotification, which parses the sender or caller
 * JSON, builds an Intent for the matching screen, and then posts, cancels or delegates to
 * ShowImageNotification. The autoTuneNotification field carries a call id shared by three steps:
 * posting an incoming_call notification, the 45-second timer from autoTuneTimer that removes it,
 * and a later call_disconnected message that cancels it.
 */
package com.fentevik.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.VideoChatViewActivity;
import com.fentevik.activity.VoiceChatViewActivity;
import com.fentevik.enums.IntentEnums;
import com.fentevik.enums.NotificationIntent;
import com.fentevik.enums.NotificationType;
import com.fentevik.utils.Logger;
import com.fentevik.utils.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final String TAG = "MyFirebaseMessagingServ";
    private NotificationManager notificationManager;
    /**
     * Holds the pending auto-cancel task so that a newer call can cancel it before scheduling its
     * own.
     */
    private TimerTask timer;
    /**
     * Id of the current call notification, set from the payload's id for incoming_call and
     * call_disconnected; it stays at its last value when id is empty.
     */
    private int autoTuneNotification = 0;
    private String chatUserId;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.e("Notification data==> " + remoteMessage.getData().toString());
        sendNotification(remoteMessage.getData());
    }

    /**
     * The data map must hold notification_type, and incoming_call payloads also need call_type;
     * the method builds the tap Intent first and then picks what to do with the notification.
     */
    private void sendNotification(Map<String, String> notificationData) {
        // Starts as an empty object, so the extras below get "{}" when the JSON parse fails.
        JSONObject object = new JSONObject();
        try {
            // Only incoming_message reads its JSON under sender; every other type reads it under
            // caller.
            object = new JSONObject(notificationData.get(notificationData.get(NotificationIntent.notification_type.name()).equalsIgnoreCase(NotificationType.incoming_message.name()) ? NotificationIntent.sender.name() : NotificationIntent.caller.name()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default target for types without their own branch, such as admin_image or an unknown
        // type.
        Intent intent = new Intent(this, HomeActivity.class);
        if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_message.name())) {
            intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already on the back stack and
            // delivers these extras through onNewIntent instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(NotificationIntent.openfrom.name(), NotificationIntent.notification.name());
            intent.putExtra(NotificationIntent.notification_type.name(), notificationData.get(NotificationIntent.notification_type.name()));
            intent.putExtra(NotificationIntent.sender.name(), object.toString());
        } else if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_call.name())) {
            // Only the exact string "Audio" opens the voice screen; any other call_type, including
            // other casing, opens video.
            if(notificationData.get("call_type").equals(NotificationType.Audio.name())){
                intent = new Intent(this, VoiceChatViewActivity.class);
            }else {
                intent = new Intent(this, VideoChatViewActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(NotificationIntent.openfrom.name(), NotificationIntent.notification.name());
            intent.putExtra(NotificationIntent.notification_type.name(), notificationData.get(NotificationIntent.notification_type.name()));
            intent.putExtra(IntentEnums.USER_DATA_STRING.NAME, object.toString());
            // The side receiving this notification is never the caller.
            intent.putExtra(IntentEnums.IS_CALLER.NAME, false);
            intent.putExtra(IntentEnums.CALL_ID.NAME, notificationData.get("id"));
            intent.putExtra(IntentEnums.CHANNEL_ID.NAME, notificationData.get(IntentEnums.CHANNEL_ID.NAME));
            // For example, "5" is passed on as 5, while an absent or empty value becomes 0.
            if (StringUtils.isNotEmpty( notificationData.get(IntentEnums.MINUTES_PER_COIN.NAME)))
                intent.putExtra(IntentEnums.MINUTES_PER_COIN.NAME, Integer.parseInt( notificationData.get(IntentEnums.MINUTES_PER_COIN.NAME)));
            else
                intent.putExtra(IntentEnums.MINUTES_PER_COIN.NAME, 0);
            // The call id doubles as the notification id, e.g. id "42" posts and later cancels
            // notification 42.
            if (StringUtils.isNotEmpty(notificationData.get("id")))
                autoTuneNotification = Integer.parseInt(notificationData.get("id"));
        } else if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.call_disconnected.name())) {
            // Reads the same id so the cancel below targets the matching call notification.
            if (StringUtils.isNotEmpty(notificationData.get("id")))
                autoTuneNotification = Integer.parseInt(notificationData.get("id"));
        }
        // A request code of its own gives each notification its own PendingIntent, so a newer one's
        // extras do not replace an older one's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.nanoTime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating channel "101" again on each message
        // leaves the existing channel in place rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("FenteVik Notifications");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Title comes from body and text from message; ShowImageNotification posts on this same
        // channel id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101")
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(notificationData.get("body"))
                .setAutoCancel(true)
                .setContentText(notificationData.get("message"))
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentIntent(pendingIntent);
        // Messages and calls are shown only when AppClass reports the app is not in the
        // foreground.
        boolean isInForeground = ((AppClass) MyFirebaseMessagingService.this.getApplication()).isAppInForeground();
        if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_message.name())) {
            if (!isInForeground) {
                // Using the current time as the id keeps each message as its own notification; the
                // cast keeps only the low 32 bits of the long.
                notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
            }
        } else if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_call.name())) {
            if (!isInForeground) {
                // Schedules removal 45 seconds later, so an unanswered call notification does not
                // stay up.
                autoTuneTimer();
                notificationManager.notify(autoTuneNotification, notificationBuilder.build());
            }
        } else if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.call_disconnected.name())) {
            if (notificationManager != null) {
                notificationManager.cancel(autoTuneNotification);
            }
        } else if (notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.admin_image.name())) {
            // Image notifications are built asynchronously by ShowImageNotification, which does
            // not use the Intent built above.
            new ShowImageNotification(getApplicationContext(), notificationData.get("image"), notificationData.get("message"));
        } else if (!notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_message.name()) && !notificationData.get(NotificationIntent.notification_type.name()).equals(NotificationType.incoming_call.name()))
            notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any earlier auto-cancel task, then schedules a one-shot cancel 45000 ms later on a
     * new Timer thread; the task reads autoTuneNotification when it runs, not when it is
     * scheduled.
     */
    private void autoTuneTimer() {
        if (timer != null) {
            // TimerTask.cancel stops a task that has not run yet.
            timer.cancel();
            timer = null;
        }
        Logger.i("time start");
        timer = new TimerTask() {
            @Override
            public void run() {
                if (notificationManager != null) {
                    notificationManager.cancel(autoTuneNotification);
                }
            }
        };
        Timer t = new Timer();
        t.schedule(timer, 45000);
    }

    /**
     * From Lollipop on, the logo_ic drawable is used; older versions use the launcher icon.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.logo_ic : R.mipmap.ic_launcher;
    }

}
