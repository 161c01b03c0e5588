/*
 * Exercises the push messaging service and the activity that handles a notification tap. Incoming
 * messages are built from key/value data and passed to PushNotificationService.onMessageReceived.
 * Their effects are read back from inbox storage, from the NotificationManager shadow, and from
 * the message info MobileCore collects. Each test notes the size of MobileCore's collected list
 * first and reads only the entries after it, so earlier entries don't count. Notifications are
 * looked up by the hash code of their message id.
 */
package com.norbelor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.adobe.marketing.mobile.MobileCore;
import com.google.firebase.messaging.RemoteMessage;
import com.norbelor.activity.NotificationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Arguments alternate key and value, so an odd count would index past the end of the array.
     */
    private static RemoteMessage push(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addData(keyValues[i], keyValues[i + 1]);
        }
        return builder.build();
    }

    /**
     * Returns the "action" value of each collected entry from index from onward, in the order
     * collected.
     */
    private static List<Object> trackedActions(int from) {
        List<Object> actions = new ArrayList<>();
        List<Map<String, Object>> all = MobileCore.getCollectedMessageInfo();
        for (Map<String, Object> info : all.subList(from, all.size())) {
            actions.add(info.get("action"));
        }
        return actions;
    }

    @Test
    public void receivedPushIsSavedShownOnChannelTwoAndTracked() {
        int tracked = MobileCore.getCollectedMessageInfo().size();
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        service.onMessageReceived(push("_mId", "m1", "_dId", "d1", "title", "Sale", "body", "Half price", "uri", "app://sale"));
        // Idling the main looper lets anything the service posted there run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        InboxMessageService.InboxMessage saved = new InboxMessageService(app).loadMessageByID("m1");
        assertEquals("Sale", saved.title);
        assertEquals("app://sale", saved.deeplinkURL);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is "m1".hashCode(), the same key the dismissal test uses to find its
        // notifications.
        Notification shown = shadowOf(manager).getNotification("m1".hashCode());
        assertEquals("2", shown.getChannelId());
        assertNotNull(shown.getLargeIcon());
        // A message with both ids and no tracking setting records exactly one entry, with action
        // "7".
        assertEquals(List.of("7"), trackedActions(tracked));

        // This message is built from a raw Bundle rather than the builder, so it has notification
        // fields and no data title or body. The stored message text must then come from the
        // notification body.
        Bundle bodyOnly = new Bundle();
        bodyOnly.putString("_mId", "m8");
        bodyOnly.putString("gcm.n.e", "1");
        bodyOnly.putString("gcm.n.body", "Back in stock");
        service.onMessageReceived(new RemoteMessage(bodyOnly));
        assertEquals("Back in stock", new InboxMessageService(app).loadMessageByID("m8").message);
    }

    @Test
    public void trackingNeedsBothIdsAndTrackingOn() {
        int tracked = MobileCore.getCollectedMessageInfo().size();
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        // m2 lacks _dId, m3 has tracking "off", and m4 has "On" with a capital O. None of them
        // records anything, so only an exact match turns tracking on.
        service.onMessageReceived(push("_mId", "m2", "title", "No delivery id"));
        service.onMessageReceived(push("_mId", "m3", "_dId", "d3", "_acsDeliveryTracking", "off"));
        service.onMessageReceived(push("_mId", "m4", "_dId", "d4", "_acsDeliveryTracking", "On"));
        assertEquals(List.of(), trackedActions(tracked));
    }

    @Test
    public void tappingRelaunchesTheAppWithTheExtrasAndTracksTheOpen() {
        int tracked = MobileCore.getCollectedMessageInfo().size();
        Bundle data = new Bundle();
        data.putString("_mId", "m5");
        data.putString("_dId", "d5");
        Intent tap = new Intent(app, NotificationActivity.class).putExtra("data", data);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();

        // Tapping must start MainActivity with the same data bundle, then finish the tap activity.
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norbelor.MainActivity", relaunch.getComponent().getClassName());
        assertEquals("m5", relaunch.getBundleExtra("data").getString("_mId"));
        assertTrue(activity.isFinishing());
        // Opening from a tap records two entries, actions "2" then "1", in that order.
        assertEquals(List.of("2", "1"), trackedActions(tracked));
    }

    @Test
    public void dismissingEachNotificationTracksActionTwoWithItsOwnIds() throws Exception {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        service.onMessageReceived(push("_mId", "m6", "_dId", "d6"));
        service.onMessageReceived(push("_mId", "m7", "_dId", "d7"));
        // The size is taken after both receives, so only the two dismissal entries fall after it.
        int tracked = MobileCore.getCollectedMessageInfo().size();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending each delete intent stands for swiping the notification away. The idle below then
        // runs whatever the delivery posted to the main looper.
        shadowOf(manager).getNotification("m6".hashCode()).deleteIntent.send();
        shadowOf(manager).getNotification("m7".hashCode()).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, Object>> dismissals = MobileCore.getCollectedMessageInfo().subList(tracked, tracked + 2);
        assertEquals(List.of("2", "2"), trackedActions(tracked));
        // Each dismissal must carry its own notification's ids. m7's entry must not repeat m6's,
        // so each delete intent needs its own extras.
        assertEquals(List.of("m6", "d6"), List.of(dismissals.get(0).get("broadlogId"), dismissals.get(0).get("deliveryId")));
        assertEquals(List.of("m7", "d7"), List.of(dismissals.get(1).get("broadlogId"), dismissals.get(1).get("deliveryId")));
    }
}
