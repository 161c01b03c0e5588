/*
 * Sets up the app process by giving React Native its packages, entry module and build flags. On
 * creation it loads native libraries, then configures the mobile SDK and registers its extensions.
 * Lifecycle tracking starts only from the registration callback, so it runs after extension
 * registration rather than alongside it.
 */
package com.norbelor

import android.app.Application
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Campaign
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import io.xogus.reactnative.versioncheck.RNVersionCheckPackage

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
    // Autolinked packages come first, and MyAppPackage is appended to that same list.
    override fun getPackages(): List<ReactPackage> =
        PackageList(this).packages.apply {
          RNVersionCheckPackage()
          // Packages that cannot be autolinked yet can be added manually here, for example:
          add(MyAppPackage())
        }

    override fun getJSMainModuleName(): String = "index"

    // These flags come from BuildConfig, so debug builds turn on developer support and the
    // architecture and Hermes choices follow the build configuration.
    override fun getUseDeveloperSupport(): Boolean = BuildConfig.DEBUG

    override val isNewArchEnabled: Boolean = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED
    override val isHermesEnabled: Boolean = BuildConfig.IS_HERMES_ENABLED
  }

    override fun onCreate() {
        super.onCreate()
        // Loads native libraries at process start, before the SDK setup below.
        SoLoader.init(this, false)

        MobileCore.setApplication(this)
        MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID")

        // Register the extensions, then start the lifecycle once registration completes
        MobileCore.registerExtensions(listOf(
            Campaign.EXTENSION,
            Lifecycle.EXTENSION,
            Signal.EXTENSION,
            UserProfile.EXTENSION,
            Assurance.EXTENSION,
            Target.EXTENSION,
            Identity.EXTENSION,
            Analytics.EXTENSION
        )) { startLifecycle(it) };
    }

    /**
     * Receives the registration callback's argument and ignores it, because lifecycle start is
     * given no context data.
     */
    private fun startLifecycle(unused: Any?) {
        MobileCore.lifecycleStart(null)
    }

}
