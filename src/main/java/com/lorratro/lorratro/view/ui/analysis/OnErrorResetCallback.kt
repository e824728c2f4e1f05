/*
 * Dialog callback that clears the view model's error so the same error is not shown again.
 */
package com.lorratro.lorratro.view.ui.analysis

import com.afollestad.materialdialogs.MaterialDialog

class OnErrorResetCallback(private val fragment: RegisterToGetAnalysisFragment) :
        (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        fragment.viewModel.resetError()
    }

}
