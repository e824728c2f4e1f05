/*
 * Handles a failed Google sign-up. It puts back the primary-colour background, logs out of Google
 * through the view model, and shows the throwable on the fragment as an error result.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.listeners.showViewError
import app.common.ui.toErrorResult

import com.lorratro.lorratro.R

class GoogleSignUpErrorCallback(private val fragment: RegisterToGetAnalysisFragment) : (Throwable) -> Unit {
    override fun invoke(
            e: Throwable
    ) {
        fragment.requireView().findViewById<FrameLayout>(R.id.registerToGetAnalysis).setBackgroundColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
        )
        // Logging out lets the next tap on the Google button start a fresh sign-in.
        fragment.viewModel.logoutFromGoogle()
        fragment.showViewError(e.toErrorResult())
    }

}
