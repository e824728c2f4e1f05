/*
 * Receives the outcome of the Google sign-in activity and, on success, starts the server-side
 * Google registration. The success data is cast to GoogleSignInResultInfo, and its email and name
 * are copied into the fragment's userAccountTable. registerWithGoogle is then called with the id,
 * ID token, name, email and questionnaire, and GoogleSignUpResourceObserver watches the returned
 * LiveData under the view lifecycle. A failure shows a localized message built from the error. A
 * null result is ignored.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.listeners.getErrorMessage
import app.listeners.showErrorMessage
import com.lorratro.lorratro.R
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.domainmodels.signup.SignUpWithGoogleInfo
import com.lorratro.lorratro.model.repository.utils.OperationResponse
import com.lorratro.lorratro.model.repository.utils.exhaustive
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment

class GoogleSignInResultCallback(private val fragment : RegisterToGetAnalysisFragment) : ActivityResultCallback<OperationResponse<GoogleSignInResultInfo>?> {
    override fun onActivityResult(maybeResult: OperationResponse<GoogleSignInResultInfo>?) {
        maybeResult?.let {
            // The when is used as an expression and passed to exhaustive, so both branches must
            // yield a value. That is why the success branch ends in else Unit.
            when (it) {
                is OperationResponse.Success<*> -> {
                    val info = it.data as GoogleSignInResultInfo
                    // The questionnaire goes into the request, and viewLifecycleOwner and the view
                    // lookup below need a created view. If either is missing, the successful
                    // sign-in is dropped.
                    if((fragment.hasQuestionnaireTable &&
                                fragment.view != null)) {
                        fragment.userAccountTable.email = info.email
                        fragment.userAccountTable.full_name = info.name
                        fragment.view?.findViewById<FrameLayout>(R.id.registerToGetAnalysis)?.setBackgroundColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.white)
                        )
                        fragment.viewModel.registerWithGoogle(
                            SignUpWithGoogleInfo(
                                info.id,
                                info.idToken,
                                info.name,
                                info.email,
                                fragment.questionnaireTable
                            )
                        )
                            .observe(fragment.viewLifecycleOwner, GoogleSignUpResourceObserver(fragment))
                    } else Unit
                }
                is OperationResponse.Failure -> {
                    val message = fragment.getString(
                        R.string.login_bottom_sheet_login_with_google_error_msg,
                        it.error.getErrorMessage()
                    )
                    fragment.showErrorMessage(message)
                }
            }.exhaustive
        }    }
}
