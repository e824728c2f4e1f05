// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In is a sign-in service that cannot
// run here). No Google account is signed in on this device, so a sign-in answers "cancelled", unless a test's own call
// to signInForTest puts an account here: then the sign-in activity's result hands over that account. As with the real
// SDK, the app starts the client's sign-in intent for a result and reads the account from the returned intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Google's status code for a sign-in the person cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount deviceAccount;

    private GoogleSignIn() {
    }

    /** For tests only: the Google account that a sign-in on this device chooses (null: none). */
    public static synchronized void signInForTest(GoogleSignInAccount account) {
        deviceAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account the sign-in activity handed back in its result intent. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account;
        synchronized (GoogleSignIn.class) {
            account = deviceAccount;
        }
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "No Google account on this device")));
        }
        return Tasks.forResult(account);
    }
}
