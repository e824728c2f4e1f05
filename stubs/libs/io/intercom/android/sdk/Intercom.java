// Stand-in for the Intercom chat SDK's client io.intercom.android.sdk.Intercom (the served intercom-sdk needs its
// network service, which cannot be reached here). Only the calls the app makes. The client keeps the registered user,
// the user attributes and the logged events in memory and writes each call to the log (tag "Intercom"); the
// messenger cannot open here, so displayMessenger only records that it was asked for.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Intercom {
    private static final String TAG = "Intercom";
    private static Intercom client;

    private String apiKey;
    private String appId;
    private String userId;
    private final Map<String, Object> userAttributes = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private int messengerRequests;

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client().apiKey = apiKey;
        client().appId = appId;
        Log.d(TAG, "initialized for app " + appId);
    }

    public static synchronized Intercom client() {
        if (client == null) {
            client = new Intercom();
        }
        return client;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        Log.d(TAG, "registered user " + userId);
    }

    public synchronized void updateUser(UserAttributes attributes) {
        userAttributes.putAll(attributes.toMap());
        Log.d(TAG, "updated user " + userId + ": " + attributes.toMap().keySet());
    }

    public synchronized void logEvent(String name) {
        logEvent(name, null);
    }

    public synchronized void logEvent(String name, Map<String, ?> metaData) {
        events.add(name);
        Log.d(TAG, "event " + name + (metaData == null ? "" : " " + metaData));
    }

    public synchronized void displayMessenger() {
        messengerRequests++;
        Log.d(TAG, "messenger requested for user " + userId + " (no chat service here)");
    }

    public synchronized void handlePushMessage() {
        Log.d(TAG, "no pending Intercom push to show");
    }

    public synchronized void logout() {
        userId = null;
        userAttributes.clear();
        Log.d(TAG, "logged out");
    }
}
