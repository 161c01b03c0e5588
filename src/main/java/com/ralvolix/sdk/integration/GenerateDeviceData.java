/*
 * Gathers ten device and app attributes from Android system services, settings and shared
 * preferences and serializes them to JSON with Gson. getDeviceJson drives the path:
 * buildDeviceDataModel wraps the RequestParams built by collectDeviceInfo. That method calls each
 * getter once, in a fixed order, and stores the results as param1 to param10. Several getters
 * catch exceptions and fall back to fixed strings instead of failing.
 */
package com.ralvolix.sdk.integration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ralvolix.sdk.utils.LocationHelper;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.TimeZone;

public class GenerateDeviceData {

    private LocationHelper locationHelper;
    RequestParams deviceInfo;
    Context context;

    public GenerateDeviceData(Context context) {
        this.context = context;
    }

    /**
     * Reads the default display's metrics, so a 1080 by 2340 screen gives "1080x2340"; any
     * exception leaves the fallback "2".
     */
    private String getScreenResolution(Context context) {
        String resolutionText = "2";
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            resolutionText = "" + metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Exception e) {
        }
        return resolutionText;
    }

    private RequestParamsHolder buildDeviceDataModel() {
        RequestParamsHolder deviceJsonObject = new RequestParamsHolder();
        deviceJsonObject.setParams(collectDeviceInfo());
        return deviceJsonObject;
    }

    private String getLocale() {
        return Locale.getDefault().toString();
    }

    // Looks up the VERSION_CODES constant name matching the running SDK level
    private String getVersionCodeName() {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            int intValue = -1;
            String versionName = field.getName();
            try {
                // The object passed is ignored for static fields; a field that cannot be read as
                // an int throws, is caught and keeps -1, so it never matches.
                intValue = field.getInt(new Object());
            } catch (Exception e) {
            }

            if (intValue == Build.VERSION.SDK_INT) {
                return versionName;
            }
        }
        // Reached when no constant equals the running SDK level.
        return "2";
    }

    private String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName();
    }

    private String getAppVersion() {
        String appVersion = "0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
        }
        // Stays "0" if the package lookup throws.
        return appVersion;
    }

    String getPackageName() {
        return context.getPackageName();
    }

    RequestParams collectDeviceInfo() {
        deviceInfo = new RequestParams();
        deviceInfo.setParam1(getAndroidId());
        deviceInfo.setParam2(getDeviceModel());
        deviceInfo.setParam3(getVersionCodeName());
        deviceInfo.setParam4(getAppVersion());
        deviceInfo.setParam5(getLocale());
        deviceInfo.setParam6(getTimeZoneName());
        // getLocation starts and then stops location updates, so collecting device data has that
        // side effect.
        deviceInfo.setParam7(getLocation());
        deviceInfo.setParam8(getResolution());
        deviceInfo.setParam9(getPackageName());
        deviceInfo.setParam10(getSdkVersion());

        return deviceInfo;
    }


    //param1
    String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    //param7
    String getLocation() {
        // A new helper replaces the previous one on each call; the result is read from the
        // "prefdata" preferences right after stopLocation, returning "0" when no "latitude" value
        // is stored.
        locationHelper = new LocationHelper(context);
        locationHelper.startLocation();
        locationHelper.stopLocation();
        SharedPreferences pref = context.getSharedPreferences("prefdata", Context.MODE_PRIVATE);
        return pref.getString("latitude", "0");
    }

    //param2
    String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public String getDeviceJson() {
        // Each call recollects every value and replaces deviceInfo; nothing is cached between
        // calls.
        Gson gson = new Gson();
        return gson.toJson(buildDeviceDataModel());
    }

    //param8
    String getResolution() {
        String resolution = getScreenResolution(context);
        if (resolution.equals("")) {
            return "2";
        } else {
            return resolution;
        }
    }

    String getSdkVersion() {
        return "2.6.09";
    }
}
