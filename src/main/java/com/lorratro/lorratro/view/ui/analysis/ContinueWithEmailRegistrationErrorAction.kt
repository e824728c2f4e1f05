/*
 * When the registration error dialog fires, clears the repository error and the account's id,
 * token and country code before a retry.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.app.AlertDialog

class ContinueWithEmailRegistrationErrorAction(val fragment: ContinueWithEmailFragment) : (AlertDialog) -> Unit  {

    override fun invoke(p1: AlertDialog) {
        fragment.viewModel.apiRepository.resetError()
        fragment.userAccount.id = null
        fragment.userAccount.token = null
        fragment.userAccount.country_code = null
    }
}
