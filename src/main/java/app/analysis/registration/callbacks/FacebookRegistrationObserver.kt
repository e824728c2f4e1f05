/*
 * Handles the server response to a Facebook registration on the register-for-analysis screen. A
 * response that arrives before the fragment's questionnaireTable is set only dismisses the loading
 * dialog. A response without a token is a failure: it is tracked, the Facebook session is logged
 * out, the server error is shown in a dialog, the background is reset and the loading dialog is
 * closed. A response with a token goes to handleRegistrationSuccess with SignUpMethod.FACEBOOK.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.login.LoginManager
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.view.ui.analysis.FacebookRegistrationErrorCallback
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment
import com.lorratro.lorratro.view.ui.analysis.SignUpMethod
import timber.log.Timber

class FacebookRegistrationObserver (private val fragment : RegisterToGetAnalysisFragment) : Observer<UserAccountResponse> {
    override fun onChanged(it: UserAccountResponse?) {
        it?.let {
            if (fragment.hasQuestionnaireTable) {
                if (it.token == null) {
                    Timber.d("onFacebookRegistrationError:")
                    EventTracker.instance.trackEvent(
                        "registration error",
                        mapOf("error" to it.error)
                    )
                    // Logging out clears the current Facebook access token, so the next tap in
                    // FacebookLoginClickListener takes the LoginButton path rather than the direct
                    // login request.
                    LoginManager.getInstance().logOut()
                    MaterialDialog(fragment.requireView().findViewById<FrameLayout>(
                        R.id.registerToGetAnalysis).context).show {
                        message(text = it.error)
                        positiveButton(text = "OK", click = FacebookRegistrationErrorCallback(fragment))
                    }
                    fragment.requireView().findViewById<FrameLayout>(R.id.registerToGetAnalysis).setBackgroundColor(
                        ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.colorPrimary))
                    LoadingDialog.instance?.dismiss()
                } else {
                    fragment.handleRegistrationSuccess(it, SignUpMethod.FACEBOOK)
                }
            } else {
                LoadingDialog.instance?.dismiss()
            }
        }
    }
}
