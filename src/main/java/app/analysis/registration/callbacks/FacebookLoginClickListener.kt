/*
 * Handles a tap on the Facebook option of the registration screen and ignores taps until the
 * fragment's questionnaireTable has been set.
 */
package app.analysis.registration.callbacks

import android.view.View
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment

class FacebookLoginClickListener (private val fragment: RegisterToGetAnalysisFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.hasQuestionnaireTable) {
            val accessToken = AccessToken.getCurrentAccessToken()
            // Logged in means a current access token exists and has not expired. Only then is
            // login with the public_profile permission requested directly. Otherwise the Facebook
            // LoginButton is clicked instead.
            val isLoggedIn = accessToken != null && !accessToken.isExpired
            if (isLoggedIn) {
                LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("public_profile"))
            } else {
                fragment.requireView().findViewById<LoginButton>(R.id.continueWithFacebook).performClick()
            }
        }
    }
}
