/*
 * Handles the Graph API profile reply that follows a Facebook login, and either starts
 * registration or asks for a missing email. A non-null profile turns the root background white,
 * shows the shared loading dialog, and writes the first name and the registered flag into the
 * fragment's userAccountTable. If the profile has an email, the built parameters go to
 * registerWithFacebook. If it has none, the primary background returns, the dialog hides and an
 * email prompt opens. A null profile with a response error shows an alert. Nothing happens when
 * the fragment has no context.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.common.ui.DialogHelper
import app.core.LoadingDialog
import app.ui.dialog.TitledEmailDialog
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment
import com.lorratro.lorratro.view.ui.analysis.EmailProviderDialogCallback
import org.json.JSONObject

class FacebookGraphCallback(private val fragment: RegisterToGetAnalysisFragment,
                            private val loginResult: LoginResult) : GraphRequest.GraphJSONObjectCallback
{
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        // Kept so it can be passed either to the registration parameters or to the email prompt's
        // callback.
        val accessToken = loginResult.accessToken

        val context = fragment.context
        if (context != null) {
            if (jsonObject != null) {
                (fragment.findCachedViewById(R.id.registerToGetAnalysis) as FrameLayout)
                        .setBackgroundColor(ContextCompat.getColor(fragment
                                .requireContext(), R.color.white))

                // The shared dialog is created on first use so that the show call below has an
                // instance.
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.show(context)
                // Keeps the text before the first space, so "Jane Doe" becomes "Jane". getString
                // throws JSONException when "name" is absent.
                fragment.userAccountTable.full_name = jsonObject.getString("name").split(" ")[0]
                fragment.userAccountTable.isRegistered = true

                if (jsonObject.has("email")) {

                    fragment.userAccountTable.email = jsonObject.getString("email")

                    val facebookParams = fragment.buildFacebookParams(jsonObject, accessToken)
                    fragment.viewModel.apiRepository.registerWithFacebook(facebookParams)

                } else {
                    (fragment.findCachedViewById(R.id.registerToGetAnalysis) as FrameLayout)
                            .setBackgroundColor(ContextCompat.getColor(fragment
                                    .requireContext(), R.color.colorPrimary))

                    if (LoadingDialog.instance == null) {
                        LoadingDialog.instance = LoadingDialog()
                    }
                    // The dialog shown above is dismissed before the email prompt appears.
                    LoadingDialog.instance?.hide()

                    fragment.context
                            ?.run {
                                TitledEmailDialog(
                                        this,
                                        "One last thing \uD83D\uDE4B",
                                        "Please enter your email as well",
                                        EmailProviderDialogCallback(
                                                fragment, jsonObject, accessToken)
                                )
                                        .show()
                            }
                }
            } else if (response?.error != null) {
                // Shows the Graph error's message, falling back to "Unknown error" when the
                // message is null.
                DialogHelper.instance.showAlert(
                        context = context,
                        title = "Error",
                        message = response.error?.errorMessage ?: "Unknown error",
                        positiveText = "OK",
                        negativeText = "",
                        neutralText = ""
                )
            }
        }
    }
}
