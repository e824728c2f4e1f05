/*
 * Receives the outcome of the Google sign-in activity result and ignores a null one. On success it
 * whitens the sheet's root layout and starts the server login through the view model, observed by
 * LoginResourceObserver on the sheet's view lifecycle. On failure it shows the localized error
 * text filled with the error's message.
 */
package app.login.listeners

import androidx.activity.result.ActivityResultCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.listeners.getErrorMessage
import app.listeners.showErrorMessage
import com.lorratro.lorratro.R
import com.lorratro.lorratro.domainmodels.login.GoogleSignInResultInfo
import com.lorratro.lorratro.model.repository.utils.OperationResponse
import com.lorratro.lorratro.model.repository.utils.exhaustive
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class GoogleSignInObserver(private val sheet: LoginBottomSheet) : ActivityResultCallback<OperationResponse<GoogleSignInResultInfo>?> {

    override fun onActivityResult(response: OperationResponse<GoogleSignInResultInfo>?) {
        response?.apply {
            when (response) {
                is OperationResponse.Success -> response.data.apply {
                    // The view check comes first because findCachedViewById and viewLifecycleOwner
                    // both need a live view; when the sheet has none, the login request is
                    // skipped, not deferred.
                    if (sheet.view != null) {
                        (sheet.findCachedViewById(R.id.rootLogin) as CoordinatorLayout).setBackgroundColor(ContextCompat.getColor(sheet.requireContext(), R.color.white))
                    } else return@apply
                    sheet.viewModel.doLoginWithGoogle(this).observe(sheet.viewLifecycleOwner, LoginResourceObserver(sheet))
                }

                is OperationResponse.Failure -> {
                    val msg = sheet.getString(R.string.login_bottom_sheet_login_with_google_error_msg, response.error.getErrorMessage())
                    sheet.showErrorMessage(msg)
                }
            }.exhaustive
        }
    }

}
