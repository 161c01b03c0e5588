/*
 * Exposes two crypto helpers to React Native JavaScript under the name "CryptoModule": random
 * bytes from SecureRandom, returned as an array of numbers, and the SHA-256 digest of a string as
 * hex text. Each bridge method hands off to a private overload of the same name and resolves the
 * promise with the converted result.
 */
package com.norbelor.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class CryptoModule extends ReactContextBaseJavaModule {
    public CryptoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return "CryptoModule";
    }

    @ReactMethod
    public void randomBytes(int length, Promise promise) {
        // length is the byte count: an array of that size is created and filled in one nextBytes
        // call.
        byte[] bytes = randomBytes(length);
        promise.resolve(bytesToWritableArray(bytes));
    }
    @ReactMethod
    public void sha256String(String string, Promise promise) {
        try {
            String sha256String = sha256String(string);
            promise.resolve(sha256String);
        } catch (NoSuchAlgorithmException error) {
            // Only NoSuchAlgorithmException is turned into a rejection; SHA-256 is an algorithm
            // every Java platform must provide.
            promise.reject(error);
        }
    }

    private byte[] randomBytes(int length) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
    private String sha256String(String string) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Hashes the UTF-8 bytes, so non-ASCII text gives the same digest as any other UTF-8
        // SHA-256 of that text.
        digest.update(string.getBytes(StandardCharsets.UTF_8));
        byte[] bytes = digest.digest();

        StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0–255. Single-digit values are padded,
            // e.g. 0x0A gives "a" and then "0a", so the result is always 64 lowercase hex
            // characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }

    private WritableArray bytesToWritableArray(byte[] bytes) {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < bytes.length; i++) {
            // The same masking gives JavaScript values from 0 to 255, e.g. byte -1 arrives as 255.
            array.pushInt(bytes[i] & 0xFF);
        }
        return array;
    }
}
