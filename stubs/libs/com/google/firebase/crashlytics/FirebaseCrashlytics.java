// Stand-in for Firebase Crashlytics (crash reporting is a service that cannot run here). Only the
// calls the app makes: the log lines, custom keys, user id and recorded exceptions are kept in
// memory and written to the log (tag "Crashlytics"); nothing is sent anywhere.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    final List<String> logs = new ArrayList<>();
    final Map<String, Object> keys = new HashMap<>();
    final List<Throwable> recorded = new ArrayList<>();
    String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
        Log.d(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        recorded.add(throwable);
        Log.e(TAG, "recorded", throwable);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, value);
    }

    public void setCustomKey(String key, int value) {
        putKey(key, value);
    }

    private synchronized void putKey(String key, Object value) {
        keys.put(key, value);
    }
}
