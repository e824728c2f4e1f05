/*
 * Handles the server's reply to a Google log-in. A reply that carries an error gets the same
 * treatment as a failure: primary background color, Google sign-out, and the error text shown as a
 * message. Any other reply goes to the sheet's handleLoginResponse, which stores the account.
 */
package com.lorratro.lorratro.view.ui.login

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import app.listeners.showViewError
import app.result.ResultState

class DoLoginWithGoogleResultHandler(private val sheet: LoginBottomSheet) :
    (LoginResponse) -> Unit {
    override fun invoke(it: LoginResponse) {
        if (it.error != null) {
            sheet.requireView().findViewById<CoordinatorLayout>(R.id.rootLogin)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        sheet.requireContext(), R.color.colorPrimary
                    )
                )
            sheet.viewModel.googleAuthRepository.logoutFromGoogle()
            sheet.showViewError(ResultState.ResultMessage(it.error!!))
        } else {
            sheet.handleLoginResponse(it)
        }
    }
}
