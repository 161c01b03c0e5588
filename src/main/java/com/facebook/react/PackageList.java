/*
 * Builds the list of React packages for an app: the main React Native package first, then one
 * package for each linked library. Either constructor only records the Application.
 */
package com.facebook.react;

import android.app.Application;

import com.dieam.reactnativepushnotification.ReactNativePushNotificationPackage;
import com.facebook.react.shell.MainReactPackage;

import io.xogus.reactnative.versioncheck.RNVersionCheckPackage;

import java.util.ArrayList;
import java.util.Arrays;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

/** The list that React Native's autolinking generates: the main package and the npm libraries' packages. */
public class PackageList {
    private final Application application;

    public PackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost.getApplication());
    }

    public PackageList(Application application) {
        this.application = application;
    }

    /**
     * Each call creates new package instances in a new, mutable ArrayList, so callers can add
     * their own packages without affecting later calls.
     */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new ReactNativePushNotificationPackage(),
                new SplashScreenReactPackage(),
                new RNVersionCheckPackage()));
    }
}
