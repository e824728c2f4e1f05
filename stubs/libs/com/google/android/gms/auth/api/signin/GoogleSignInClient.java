// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In is a sign-in service that
// cannot run here): the sign-in intent and sign-out. See GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the sign-in activity's intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("serverClientId", options.getServerClientId())
                .putExtra("package", context.getPackageName());
    }

    /** Ends the app's Google session; the account stays on the device. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
