package com.norbelor;

/** What the Android Gradle plugin would generate for the release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.norbelor";
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
    public static final boolean IS_HERMES_ENABLED = true;
}
