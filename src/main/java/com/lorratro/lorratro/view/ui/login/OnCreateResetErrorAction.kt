/*
 * Dialog callback that clears the login repository's error; the dialog passed in is ignored.
 */
package com.lorratro.lorratro.view.ui.login

import com.afollestad.materialdialogs.MaterialDialog

class OnCreateResetErrorAction(private val sheet: LoginBottomSheet) :
    (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        sheet.viewModel.apiRepository.resetError()
    }
}
