package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * The device's unique id (utdid): made once from the time and random bytes, base64 with a trailing
 * newline, then kept in the app's "utdid" preferences.
 */
public class UtdidProvider {
    private static UtdidProvider instance;
    private final SharedPreferences preferences;

    private UtdidProvider(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("utdid", Context.MODE_PRIVATE);
    }

    public static synchronized UtdidProvider getInstance(Context context) {
        if (instance == null) {
            instance = new UtdidProvider(context);
        }
        return instance;
    }

    public synchronized String getValue() {
        String value = preferences.getString("utdid", null);
        if (value == null) {
            byte[] random = new byte[12];
            new SecureRandom().nextBytes(random);
            byte[] raw = ByteBuffer.allocate(20).putLong(System.currentTimeMillis()).put(random).array();
            value = Base64.encodeToString(raw, Base64.NO_PADDING | Base64.URL_SAFE);
            preferences.edit().putString("utdid", value).apply();
        }
        return value;
    }
}
