/*
 * Hands a payment URL to an external app that handles the "hk.com.hkicl" intent action, and tells
 * JavaScript when that app returns successfully. doFPSPayment starts a chooser for a result with
 * request code 0. The listener registered in the constructor receives that result and, on
 * RESULT_OK, emits "onBankAppLaunched". Failures along the way are only logged and are never sent
 * back to JavaScript.
 */
package com.norbelor.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class FPSPaymentModule extends ReactContextBaseJavaModule {
    /**
     * The same code starts the chooser and identifies its result in the listener.
     */
    private static final int APP_TO_APP_INVOCATION_REQUEST = 0;
    private final ReactApplicationContext reactContext;
    public FPSPaymentModule(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
        // Field initialisers run before the constructor body, so activityEventListener is already
        // set here even though it is declared further down.
        context.addActivityEventListener(activityEventListener);
    }

    @NonNull
    @Override
    public String getName() {
        return "FPSPaymentModule";
    }

    private void onFPSPaymentError(String error) {
        Log.e(this.getName(), error);
    }

    @ReactMethod
    public void doFPSPayment(final String intentURL) {
        try {
            PackageManager packageManager = reactContext.getPackageManager();
            if (packageManager != null) {
                Intent fpsIntent = new Intent ("hk.com.hkicl");
                // resolveActivity returns null when no installed app handles the action; that case
                // is logged as "Intent is NULL".
                if (fpsIntent.resolveActivity(packageManager) != null) {
                    fpsIntent.putExtra("url", intentURL);
                    // The chooser has an empty title; the payment URL travels as the "url" extra
                    // of the wrapped intent.
                    Intent shareIntent = Intent.createChooser(fpsIntent, "");
                    Activity activity = getCurrentActivity();
                    if (activity != null) {
                        activity.startActivityForResult(shareIntent, APP_TO_APP_INVOCATION_REQUEST);
                    } else {
                        onFPSPaymentError("Current Activity is NULL");
                    }
                } else {
                    onFPSPaymentError("Intent is NULL");
                }
            } else {
                onFPSPaymentError("Package Manager is NULL");
            }
        } catch (Exception e) {
            // Any exception, e.g. from startActivityForResult, is reduced to a log line of its
            // message.
            onFPSPaymentError(e.getMessage());
        }
    }

    private final ActivityEventListener activityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode == APP_TO_APP_INVOCATION_REQUEST) {
                WritableMap params = Arguments.createMap();
                // Canceled or other result codes send no event, so JavaScript only hears of
                // successes.
                if (resultCode == Activity.RESULT_OK) {
                    params.putBoolean("launchedBankApp", true);
                    sendEvent(reactContext, "onBankAppLaunched", params);
                }
            }
        }
    };

    private void sendEvent(ReactApplicationContext reactContext,
                          String eventName,
                          @Nullable WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

}
