/*
 * Runs when the user swipes away a notification built by the push service. It reports the
 * dismissal to the marketing SDK with action "2", but only when the push data carries both "_dId"
 * and "_mId" and tracking is not switched off. Here the push data keys sit flat on the intent's
 * extras, not nested under "data" as in the tap intent.
 */
package com.norbelor.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.marketing.mobile.MobileCore;

import java.util.HashMap;
import java.util.Map;

public class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // To handle ACS push tracking manually
        Log.i("NotificationDismissedBroadcastReceiver", "onReceived");
        Bundle data = intent.getExtras();
        String deliveryId = data.getString("_dId");
        String broadlogId = data.getString("_mId");
        String acsDeliveryTracking = data.getString("_acsDeliveryTracking");
        // An absent flag counts as "on"; only the exact string "on" keeps tracking enabled.
        if (acsDeliveryTracking == null) acsDeliveryTracking = "on";
        if (deliveryId != null && broadlogId != null && acsDeliveryTracking.equals("on")) {
            Log.i("NotificationDismissedBroadcastReceiver", "MobileCore.collectMessageInfo");
            Map<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("deliveryId", deliveryId);
            contextData.put("broadlogId", broadlogId);
            contextData.put("action", "2");
            MobileCore.collectMessageInfo(contextData);
        }
    }
}
