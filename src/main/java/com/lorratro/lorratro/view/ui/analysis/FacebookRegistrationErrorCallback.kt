/*
 * Resets the view model's error and clears the id, token and country code that a successful
 * registration writes onto the fragment's account table.
 */
package com.lorratro.lorratro.view.ui.analysis

import com.afollestad.materialdialogs.MaterialDialog

class FacebookRegistrationErrorCallback(private val fragment: RegisterToGetAnalysisFragment) : (MaterialDialog) -> Unit {

    override fun invoke(p1: MaterialDialog) {
        fragment.viewModel.resetError()
        fragment.userAccountTable.id = null
        fragment.userAccountTable.token = null
        fragment.userAccountTable.country_code = null
    }
}
