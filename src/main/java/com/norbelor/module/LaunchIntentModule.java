/*
 * Lets JavaScript open another installed app by package name, using the package manager's launch
 * intent for it. If no launch intent exists for the package, startIntent does nothing and reports
 * nothing back.
 */
package com.norbelor.module;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class LaunchIntentModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public LaunchIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    @NonNull
    public String getName() {
        return "LaunchIntentModule";
    }

    @ReactMethod
    public void startIntent(String packageName) {
        Intent intent = getIntent(packageName);
        if (intent != null) {
            getReactApplicationContext().startActivity(intent);
        }
    }

    private Intent getIntent(String packageName) {
        PackageManager pm = reactContext.getPackageManager();
        // Returns null when the package is not found or has no launchable activity.
        return pm.getLaunchIntentForPackage(packageName);
    }
}
