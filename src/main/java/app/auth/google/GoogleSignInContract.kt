/*
 * Wraps Google sign-in as an activity result contract. Launching builds the sign-in intent from
 * fixed options, and the returned intent becomes a success or a failure. A success carries the
 * name, email, account id and ID token. A zero result code, any missing field, or an ApiException
 * becomes a failure that holds a message or the exception.
 */
package app.auth.google

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.model.repository.utils.OperationResponse

class GoogleSignInContract : ActivityResultContract<Void?, OperationResponse<GoogleSignInResultInfo>?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        return googleSignInClient.signInIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): OperationResponse<GoogleSignInResultInfo>? {
        return try {
            // Result code 0 is Activity.RESULT_CANCELED, so a cancelled sign-in fails before the
            // intent is read.
            if (resultCode == 0) {
                return OperationResponse.Failure("Result code 0")
            }
            // getResult throws ApiException when the sign-in task failed, and the catch below
            // turns that into a failure.
            val account = GoogleSignIn.getSignedInAccountFromIntent(intent)
                .getResult(ApiException::class.java) ?: return OperationResponse.Failure("Unable to get your Google account info")

            // Fields are checked in this order, so only the first missing one is reported.
            val name = account.displayName ?: return OperationResponse.Failure("Unable to get your name")
            val email = account.email ?: return OperationResponse.Failure("Unable to get your email")
            val userId = account.id ?: return OperationResponse.Failure("Unable to get your Google ID")
            val token = account.idToken ?: return OperationResponse.Failure("Unable to get your ID token")

            OperationResponse.Success(GoogleSignInResultInfo(name, email, userId, token))
        } catch (exception: ApiException) {
            OperationResponse.Failure(exception)
        }
    }

    /**
     * Requests email, account id and an ID token for the given server client id, and parseResult
     * needs all of these for a success.
     */
    private val gso: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestId()
            .build()
}
