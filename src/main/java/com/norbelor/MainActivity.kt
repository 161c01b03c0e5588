package com.norbelor

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore
import com.dieam.reactnativepushnotification.modules.RNPushNotification
import com.facebook.react.ReactActivity
import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "NorbeLor"

  override fun onConfigurationChanged(newConfig: Configuration) {
    // Only non-tablet devices are forced back to portrait on each configuration change; tablets
    // keep the orientation the system supplies.
    if (!resources.getBoolean(R.bool.isTablet)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    super.onConfigurationChanged(newConfig)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // On phones, portrait is requested before super.onCreate, so the first layout is already
    // portrait. Tablets keep the orientation the system supplies.
    if (!resources.getBoolean(R.bool.isTablet)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    SplashScreen.show(this)
    // This handler passes the intent's extras to the push notification module and ignores new
    // intents.
    RNPushNotification.IntentHandlers.add(object : RNPushNotification.RNIntentHandler {
            override fun onNewIntent(intent: Intent) {}
            override fun getBundleFromIntent(intent: Intent): Bundle? {
                return intent.extras
            }
        })

    // Passing null means super restores no saved instance state.
    super.onCreate(null)
  }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // The application is set again before each lifecycleStart.
        MobileCore.setApplication(this.application)
        MobileCore.lifecycleStart(null)
    }

}
