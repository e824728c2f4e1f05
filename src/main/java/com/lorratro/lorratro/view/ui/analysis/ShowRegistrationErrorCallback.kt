/*
 * Dialog callback that only clears the view model's error state once the dialog is handled.
 */
package com.lorratro.lorratro.view.ui.analysis

import com.afollestad.materialdialogs.MaterialDialog

class ShowRegistrationErrorCallback(private val fragment: RegisterToGetAnalysisFragment) : (MaterialDialog) -> Unit {
    override fun invoke(e: MaterialDialog) {
        fragment.viewModel.resetError()
    }

}
