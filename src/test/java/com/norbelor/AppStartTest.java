/*
 * Checks the app's start under Robolectric. The application is created before each test, so
 * MobileCore state set up by MainApplication.onCreate can be read first, and then MainActivity is
 * built and brought to the resumed state. The first test reads the React Native host's package
 * list through reflection and asks the last package for its native modules with a JsSideContext,
 * because no JS engine runs here. It then pauses and resumes the activity to see lifecycle
 * tracking stop and start again. The second test uses a tablet-sized screen and checks that the
 * orientation is left unlocked.
 */
package com.norbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.adobe.marketing.mobile.Campaign;
import com.adobe.marketing.mobile.MobileCore;
import com.dieam.reactnativepushnotification.modules.RNPushNotification;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: MainApplication.onCreate, then MainActivity. React Native's JS engine can't run
 * here, so the start then does the JS side's part and creates the app's native modules.
 * Run alone it prints what it did: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheAppAndItsNativeModules() throws Exception {
        // Robolectric has already created the application when this line runs, so these values are
        // what MainApplication's start left behind.
        System.out.println("MainApplication started; Adobe app id " + MobileCore.getAppId()
                + ", extensions " + MobileCore.getRegisteredExtensions().size());
        // setup() runs create, start, post-create, resume and visible, so the activity is resumed
        // before the lifecycle and orientation checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        System.out.println("MainActivity resumed; orientation " + activity.getRequestedOrientation()
                + ", splash shown " + (ShadowDialog.getLatestDialog() != null));

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("YOUR_ADOBE_LAUNCH_APP_ID", MobileCore.getAppId());
        assertTrue(MobileCore.getRegisteredExtensions().contains(Campaign.EXTENSION));
        assertTrue(MobileCore.isLifecycleRunning());
        // getLatestDialog returns the last dialog shown in this test, so a non-null value means
        // starting the activity showed one.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(RNPushNotification.IntentHandlers.isEmpty());

        // getPackages is protected, so it is reached through reflection. invoke still dispatches
        // to the app host's override, even though the Method comes from ReactNativeHost.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        @SuppressWarnings("unchecked")
        List<ReactPackage> packages = (List<ReactPackage>) getPackages.invoke(host);
        // The last package is taken to be the app's own, which depends on the host listing it
        // after the library packages.
        ReactPackage appPackage = packages.get(packages.size() - 1);
        List<NativeModule> modules = appPackage.createNativeModules(new JsSideContext(activity));
        for (NativeModule module : modules) {
            System.out.println("native module " + module.getName());
        }
        // This is the number of modules the app package creates, so adding or removing one there
        // means changing this count.
        assertEquals(5, modules.size());

        // Pausing must stop MobileCore lifecycle tracking and resuming must restart it, which ties
        // the tracking to the activity's pause and resume.
        controller.pause();
        assertFalse(MobileCore.isLifecycleRunning());
        controller.resume();
        assertTrue(MobileCore.isLifecycleRunning());
    }

    /**
     * The sw600dp qualifier sets a smallest width of 600dp, which takes MainActivity's tablet
     * path. There it leaves the orientation unspecified instead of forcing portrait.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsKeepTheSystemOrientation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
