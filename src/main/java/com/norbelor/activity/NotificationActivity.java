/*
 * Acts as the tap target for push notifications. It relaunches the app's own launch activity with
 * the tapped notification's extras, reports an open to the marketing SDK when the payload allows
 * it, and then closes itself. The push data it reads sits as a nested bundle under the "data"
 * extra, which is the shape the push service builds for the content intent.
 */
package com.norbelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.marketing.mobile.MobileCore;

import java.util.HashMap;
import java.util.Map;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Launch intent of this app, brought to front as single top
        Intent launchIntent =  getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Forward the notification extras to the launch intent
        if (bundle != null) {
            launchIntent.putExtras(bundle);
        }
        // Start Activity for Launching the app
        startActivity(launchIntent);
        // Tracking reads this activity's own intent, so it runs before finish() while that intent
        // is still in hand.
        trackACSOpenIfNeeded();
        finish();
    }

    private void trackACSOpenIfNeeded() {
        // START: ACS tracking from notification open;
        Log.i("NotificationActivity", "trackACSOpenIfNeeded");
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        Bundle data = bundle.getBundle("data");
        if (data == null) {
            return;
        }
        String deliveryId = data.getString("_dId");
        String broadlogId = data.getString("_mId");
        String acsDeliveryTracking = data.getString("_acsDeliveryTracking");
        // A missing flag counts as "on"; any other value, such as "off", turns tracking off.
        if (acsDeliveryTracking == null) acsDeliveryTracking = "on";
        Map<String, Object> contextData = new HashMap<String, Object>();
        if (deliveryId != null && broadlogId != null && acsDeliveryTracking.equals("on")) {
            Log.i("NotificationActivity", "MobileCore.collectMessageInfo");
            contextData.put("deliveryId", deliveryId);
            contextData.put("broadlogId", broadlogId);
            // The same map is sent twice, first with action "2" and then with action "1", whereas
            // the dismiss receiver sends only "2".
            contextData.put("action", "2");
            MobileCore.collectMessageInfo(contextData);
            contextData.put("action", "1");
            MobileCore.collectMessageInfo(contextData);
        }
        // END: ACS tracking from notification open.
    }
}
