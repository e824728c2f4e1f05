// Stand-in for com.facebook.login.LoginManager (Facebook login is a sign-in service that cannot run here). No Facebook
// account is signed in on this device, so a login answers "cancelled", unless a test's own call to signInForTest puts
// an account here: then a login succeeds with its token. As with the real SDK, the answer comes back as an activity
// result to the host fragment, whose CallbackManager hands it to the registered FacebookCallback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static LoginManager instance;

    private AccessToken deviceAccount;
    private JSONObject deviceProfile;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** For tests only: the Facebook account that a login on this device signs in to, and its Graph profile. */
    public synchronized void signInForTest(AccessToken account, JSONObject profile) {
        deviceAccount = account;
        deviceProfile = profile;
    }

    /** The Graph profile of the signed-in device account, if the token is its token. */
    public synchronized JSONObject profileFor(AccessToken token) {
        return deviceAccount != null && token != null && deviceAccount.getToken().equals(token.getToken()) ? deviceProfile : null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        final int resultCode;
        synchronized (this) {
            if (deviceAccount != null) {
                AccessToken.setCurrentAccessToken(deviceAccount);
                resultCode = Activity.RESULT_OK;
            } else {
                resultCode = Activity.RESULT_CANCELED;
            }
        }
        if (fragment != null) {
            new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(LOGIN_REQUEST_CODE, resultCode, new Intent()));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
