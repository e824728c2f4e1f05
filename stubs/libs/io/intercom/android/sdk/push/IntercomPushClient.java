// Stand-in for io.intercom.android.sdk.push.IntercomPushClient (the Intercom SDK needs its push and network services,
// which cannot be reached here): the calls the app makes. The push token and the Intercom pushes received are kept in
// memory and logged (tag "Intercom"); a push counts as Intercom's when its data names Intercom as its receiver.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {
    private static final String TAG = "Intercom";
    private static String pushToken;
    private static final List<Map<String, String>> pushes = new ArrayList<>();

    public void sendTokenToIntercom(Application application, String token) {
        synchronized (IntercomPushClient.class) {
            pushToken = token;
        }
        Log.d(TAG, "push token kept (not sent: no Intercom service here)");
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        synchronized (IntercomPushClient.class) {
            pushes.add(message);
        }
        Log.d(TAG, "Intercom push received: " + message);
    }
}
