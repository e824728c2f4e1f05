// Stand-in for UXCam's public API class com.uxcam.UXCam (com.uxcam:uxcam is not served, and session recording is a
// service that cannot run here). Only the calls the app makes; nothing is recorded or sent anywhere: the state of
// the "session" is kept in memory and each call is written to the log (tag "UXCam").
package com.uxcam;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UXCam {
    private static final String TAG = "UXCam";

    private static String appKey;
    private static boolean recording;
    private static String userIdentity;
    private static final Map<String, String> userProperties = new HashMap<>();
    private static final List<String> events = new ArrayList<>();

    private UXCam() {
    }

    public static synchronized void startWithKey(String key) {
        appKey = key;
        recording = true;
        Log.d(TAG, "session started for app key " + key);
    }

    public static synchronized void startNewSession() {
        recording = appKey != null;
        Log.d(TAG, recording ? "new session started" : "new session not started: no app key");
    }

    public static synchronized void stopSessionAndUploadData() {
        recording = false;
        Log.d(TAG, "session stopped, " + events.size() + " events kept (nothing uploaded)");
    }

    public static synchronized void setUserIdentity(String identity) {
        userIdentity = identity;
        Log.d(TAG, "user identity " + identity);
    }

    public static synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
        Log.d(TAG, "user property " + key);
    }

    public static synchronized void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static synchronized void logEvent(String eventName, Map<String, ?> properties) {
        events.add(eventName);
        Log.d(TAG, "event " + eventName + (properties == null ? "" : " " + properties));
    }
}
