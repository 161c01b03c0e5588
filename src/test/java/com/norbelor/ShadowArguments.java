package com.norbelor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The bridge's native maps and arrays need React Native's .so files: Java-only ones stand in. */
@Implements(Arguments.class)
public class ShadowArguments {
    @Implementation
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    @Implementation
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
