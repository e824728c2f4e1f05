// Stand-in for com.facebook.GraphRequest (Facebook's Graph API cannot be reached here): the "me" request the app makes.
// It is answered on the main thread from the profile of the account signed in on this device (see
// LoginManager.signInForTest): "id" and the requested "fields" that the profile has. Without that account, or for
// another token, the answer is an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = answer();
            if (callback != null) {
                callback.onCompleted(me, new GraphResponse(me == null ? new FacebookRequestError("Facebook is not reachable here") : null));
            }
        });
    }

    private JSONObject answer() {
        JSONObject profile = LoginManager.getInstance().profileFor(accessToken);
        if (profile == null) {
            return null;
        }
        try {
            JSONObject me = new JSONObject().put("id", accessToken.getUserId());
            String fields = parameters == null ? null : parameters.getString("fields");
            if (fields != null) {
                for (String field : fields.split(",")) {
                    String name = field.trim();
                    if (!name.isEmpty() && profile.has(name)) {
                        me.put(name, profile.get(name));
                    }
                }
            }
            return me;
        } catch (JSONException e) {
            return null;
        }
    }
}
