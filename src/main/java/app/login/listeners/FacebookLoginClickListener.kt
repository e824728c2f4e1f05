/*
 * Starts Facebook login from a sheet control. Without an unexpired current token, the click is
 * forwarded to the sheet's LoginButton. Otherwise LoginManager asks for the public_profile read
 * permission with the sheet as host, so the sheet must be attached when this runs.
 */
package app.login.listeners

import android.view.View
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class FacebookLoginClickListener(private val sheet: LoginBottomSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        val accessToken: AccessToken? = AccessToken.getCurrentAccessToken()
        val isLoggedIn = accessToken != null && !accessToken.isExpired
        // Without a valid token the Facebook button runs its own login flow
        if (!isLoggedIn) {
            (sheet.findCachedViewById(R.id.facebookButton) as LoginButton).performClick()
        } else {
            LoginManager.getInstance().logInWithReadPermissions(sheet, listOf("public_profile"))
        }
    }

}
