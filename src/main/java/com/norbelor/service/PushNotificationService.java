/*
 * Extends the React Native push listener so that each incoming push is also stored in the inbox,
 * shown as the app's own system-tray notification, and reported as an impression to the marketing
 * SDK. Tapping the notification opens NotificationActivity with the push data nested under "data".
 * Dismissing it fires NotificationDismissedBroadcastReceiver with the same data as flat extras,
 * and those two then report opens and dismissals. The inbox message id, taken from "_mId" or a
 * random UUID, keys both the notification and its pending intents.
 */
package com.norbelor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.adobe.marketing.mobile.MobileCore;
import com.dieam.reactnativepushnotification.modules.RNPushNotificationListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.norbelor.R;
import com.norbelor.activity.NotificationActivity;
import com.norbelor.broadcastreceiver.NotificationDismissedBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

public class PushNotificationService extends RNPushNotificationListenerService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i("PushNotificationService", "onMessageReceived");
        // The superclass handling runs first, before the message is stored and shown here.
        super.onMessageReceived(message);
        InboxMessageService inboxMessageService = new InboxMessageService(getApplicationContext());
        // Building the message here sets receivedAt to the time of receipt. Saving before showing
        // means the inbox already holds the message by the time the user can tap it.
        InboxMessageService.InboxMessage msg = new InboxMessageService.InboxMessage(message);
        inboxMessageService.saveMessage(msg);
        showMessageInSystemTray(msg.id, msg.title, msg.message, message.getData());
        trackACSPushImpressionIfNeeded(message);
    }

    /**
     * Copies every data entry as a string extra; an empty map gives an empty bundle.
     */
    private Bundle toBundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (String key : data.keySet()) {
            bundle.putString(key, data.get(key));
        }
        return bundle;
    }

    /**
     * Reads the default notification icon from manifest metadata. Returns 0 when that key is
     * absent or the package lookup fails.
     */
    private int getNotificationIconRes() {
        Context appContext = getApplicationContext();
        int resId = 0;
        try {
            ApplicationInfo app = appContext.getPackageManager()
            .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            resId = bundle.getInt("com.google.firebase.messaging.default_notification_icon");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resId;
    }

    private void showMessageInSystemTray(String id, String title, String message, Map<String, String> data) {
        Log.i("PushNotificationService", "showMessageInSystemTray");
        Intent notificationIntent = new Intent(this, NotificationActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("data", toBundle(data));
        // Request code derived from the notification's id, so each notification keeps its own intents
        int requestCode = id.hashCode();
        int pendingIntentFlags;
        // On Android 12 (S) and above, a PendingIntent must state its mutability, so
        // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT lets a repeat push with the same id
        // refresh the extras of the existing intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, pendingIntentFlags);

        // Construct an intent that will execute the dismiss receiver
        Intent intent = new Intent(this, NotificationDismissedBroadcastReceiver.class);
        intent.putExtras(toBundle(data));
        // Reuses the content intent's request code; the two don't collide, because activity and
        // broadcast pending intents are kept apart.
        PendingIntent broadcastIntent = PendingIntent.getBroadcast(this.getApplicationContext(),
        requestCode, intent, pendingIntentFlags);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "2");
        int notificationIconRes = getNotificationIconRes();
        // 0 means no icon metadata was found, so the app's own icon is used instead.
        int smallIcon = notificationIconRes == 0 ? getApplicationInfo().icon : notificationIconRes;
        notificationBuilder.setSmallIcon(smallIcon);
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_notification_large);
        notificationBuilder.setLargeIcon(largeIconBitmap);
        notificationBuilder
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDeleteIntent(broadcastIntent);
        Notification notificationObject = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Removes the older channel "1" if it is still present. Recreating channel "2" on each
            // push leaves an existing one's importance as it is, since creating an existing
            // channel id only updates its name and description.
            if (notificationManager.getNotificationChannel("1") != null) {
                notificationManager.deleteNotificationChannel("1");
            }
            notificationManager.createNotificationChannel(new NotificationChannel("2", "Default", NotificationManager.IMPORTANCE_HIGH));
            // The notification id is id.hashCode(), so a later push with the same inbox id
            // replaces the one on screen, and two different ids with equal hashes would also
            // replace each other.
            notificationManager.notify(id.hashCode(), notificationObject);
        }
    }

    private void trackACSPushImpressionIfNeeded(RemoteMessage message) {
        Log.i("PushNotificationService", "trackACSPushImpressionIfNeeded");
        Map<String, String> data = message.getData();
        // A push with no data entries is not tracked.
        if (data.size() > 0) {
            String deliveryId = data.get("_dId");
            String broadlogId = data.get("_mId");
            String acsDeliveryTracking = data.get("_acsDeliveryTracking");
            // A missing flag counts as "on"; any other value turns impression tracking off.
            if (acsDeliveryTracking == null) acsDeliveryTracking = "on";
            // START: ACS tracking from push impression;
            if (deliveryId != null && broadlogId != null && acsDeliveryTracking.equals("on")) {
                Log.i("PushNotificationService", "MobileCore.collectMessageInfo");
                Map<String, Object> contextData = new HashMap<String, Object>();
                contextData.put("deliveryId", deliveryId);
                contextData.put("broadlogId", broadlogId);
                contextData.put("action", "7"); // Push impression
                MobileCore.collectMessageInfo(contextData);
            }
            // END: ACS tracking from push impression
        }
    }
}
