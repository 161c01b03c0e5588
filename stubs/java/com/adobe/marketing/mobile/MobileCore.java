/*
 * Stand-in for the Adobe Experience Platform mobile SDK's MobileCore, which no public registry
 * serves. It keeps what the app tells it (application, app id, extensions, lifecycle state and the
 * tracked message info) so that a run or a test can read it back; nothing is sent anywhere.
 */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static String appId;
    private static final List<Class<?>> extensions = new ArrayList<>();
    private static final List<Map<String, Object>> messageInfo = new ArrayList<>();
    private static boolean lifecycleRunning;

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized void configureWithAppID(String id) {
        appId = id;
    }

    public static void registerExtensions(List<Class<?>> list, AdobeCallback<Object> completion) {
        synchronized (MobileCore.class) {
            for (Class<?> extension : list) {
                if (!extensions.contains(extension)) {
                    extensions.add(extension);
                }
            }
        }
        if (completion != null) {
            completion.call(null);
        }
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    /** Keeps a copy, since callers reuse and change the map after the call. */
    public static synchronized void collectMessageInfo(Map<String, Object> data) {
        messageInfo.add(new HashMap<>(data));
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized List<Class<?>> getRegisteredExtensions() {
        return Collections.unmodifiableList(new ArrayList<>(extensions));
    }

    public static synchronized boolean isLifecycleRunning() {
        return lifecycleRunning;
    }

    public static synchronized List<Map<String, Object>> getCollectedMessageInfo() {
        return new ArrayList<>(messageInfo);
    }
}
