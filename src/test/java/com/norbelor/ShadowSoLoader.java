package com.norbelor;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * React Native's native libraries (Android .so files) can't load on this JVM: SoLoader starts in
 * its own test mode instead of scanning the app's native library folder, which Robolectric leaves unset.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
        SoLoader.setInTestMode();
    }
}
