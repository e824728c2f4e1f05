/*
 * Handles a failed Google log-in request: it sets the login root's background back to the primary
 * color, signs out of Google so the next attempt starts over, and shows the throwable as an error
 * result.
 */
package com.lorratro.lorratro.view.ui.login

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.lorratro.lorratro.R
import app.common.ui.toErrorResult
import app.listeners.showViewError

class DoLoginWithGoogleErrorHandler(private val sheet: LoginBottomSheet) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        sheet.requireView().findViewById<CoordinatorLayout>(R.id.rootLogin)
            .setBackgroundColor(
                ContextCompat.getColor(
                    sheet.requireContext(), R.color.colorPrimary
                )
            )
        sheet.viewModel.googleAuthRepository.logoutFromGoogle()
        sheet.showViewError(t.toErrorResult())
    }
}
