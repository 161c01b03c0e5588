/*
 * Records how a React Native Promise ended so a test can inspect it afterwards. settled turns true
 * on resolve or any reject, but resolved only on resolve. Every reject overload funnels into the
 * four-argument one, which takes the message from the throwable when none is given.
 */
package com.norbelor;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/** What the JS side gets back from a @ReactMethod: the resolved value or the rejection. */
public class TestPromise implements Promise {
    public boolean settled;
    public boolean resolved;
    public Object value;
    public String code;
    public String message;
    public Throwable error;

    @Override
    public void resolve(Object value) {
        // Both flags are set together, so resolved is never true while settled is false.
        settled = resolved = true;
        this.value = value;
    }

    @Override
    public void reject(String code, String message, Throwable error, WritableMap userInfo) {
        // resolved is left untouched, so a rejection reads as settled true and resolved false. A
        // later call overwrites the fields rather than being ignored.
        settled = true;
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override public void reject(String code, String message) { reject(code, message, null, null); }
    /**
     * The overloads that take a Throwable but no message call getMessage on it, so they need a
     * non-null error.
     */
    @Override public void reject(String code, Throwable error) { reject(code, error.getMessage(), error, null); }
    @Override public void reject(String code, String message, Throwable error) { reject(code, message, error, null); }
    @Override public void reject(Throwable error) { reject(null, error.getMessage(), error, null); }
    @Override public void reject(Throwable error, WritableMap userInfo) { reject(null, error.getMessage(), error, userInfo); }
    @Override public void reject(String code, WritableMap userInfo) { reject(code, null, null, userInfo); }
    @Override public void reject(String code, Throwable error, WritableMap userInfo) { reject(code, error.getMessage(), error, userInfo); }
    @Override public void reject(String code, String message, WritableMap userInfo) { reject(code, message, null, userInfo); }
    @Override public void reject(String message) { reject(null, message, null, null); }
}
