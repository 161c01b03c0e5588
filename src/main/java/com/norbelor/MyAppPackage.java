/*
 * Supplies React Native with the app's native modules and no view managers. MainApplication
 * registers this package so the JS side can reach these modules.
 */
package com.norbelor;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.norbelor.module.CryptoModule;
import com.norbelor.module.FPSPaymentModule;
import com.norbelor.module.InboxMessageModule;
import com.norbelor.module.LaunchIntentModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's own native modules, handed to React Native by MainApplication. */
public class MyAppPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Each call creates new modules, every one bound to the given context. The result comes
        // from Arrays.asList, so it is fixed-size.
        return Arrays.<NativeModule>asList(
                new RalvoLixModule(reactContext),
                new CryptoModule(reactContext),
                new FPSPaymentModule(reactContext),
                new InboxMessageModule(reactContext),
                new LaunchIntentModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // The app registers no custom native views.
        return Collections.emptyList();
    }
}
