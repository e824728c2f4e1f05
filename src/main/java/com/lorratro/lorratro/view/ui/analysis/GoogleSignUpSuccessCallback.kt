/*
 * Handles the account response from a Google sign-up. A null error counts as success and goes to
 * handleRegistrationSuccess with the GOOGLE method. Any error string restores the primary
 * background, logs out of Google and shows the message as an error.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.listeners.showViewError
import app.result.ResultState

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.UserAccountResponse

class GoogleSignUpSuccessCallback(private val fragment: RegisterToGetAnalysisFragment) : (UserAccountResponse) -> Unit {
    override fun invoke(userAccountResponse: UserAccountResponse) {
        when (userAccountResponse.error) {
            null -> fragment.handleRegistrationSuccess(userAccountResponse, SignUpMethod.GOOGLE)
            else -> {
                fragment.requireView().findViewById<FrameLayout>(R.id.registerToGetAnalysis).setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                )
                fragment.viewModel.logoutFromGoogle()
                // The !! cannot fail here, because this branch runs only when error is not null.
                fragment.showViewError(ResultState.ResultMessage(
                        userAccountResponse.error!!

                ))
            }
        }
    }


}
