package com.ta.utdid2.core.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the phone identifiers. Without READ_PHONE_STATE (or on Android 10 and later, where apps
 * can't read them) the IMEI falls back to the Android id and the IMSI to "".
 */
public class AppUtils {

    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getDeviceId();
            if (!StringUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (SecurityException e) {
            // No permission: fall back below.
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephony == null ? null : telephony.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
