/*
 * Turns the JSON result of a Facebook Graph request into UserFacebookParams and passes them to the
 * sheet's view model to log in; a null result sends nothing.
 */
package app.login.listeners

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet
import org.json.JSONObject

internal class FacebookGraphCallback(private val loginResult: LoginResult, private val sheet: LoginBottomSheet) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        obj?.apply {
            UserFacebookParams().apply {
                put("facebook_id", getString("id"))
                // The current Facebook session token wins; the token from the LoginResult given at
                // construction is used only when no current token exists.
                facebook_token = AccessToken.getCurrentAccessToken()?.token
                        ?: loginResult.accessToken.token
                sheet.viewModel.doLoginWithFacebook(this)
            }
        }
    }

}
