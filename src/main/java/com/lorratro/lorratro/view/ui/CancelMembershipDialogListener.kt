/*
 * Shows a loading dialog when the dialog callback runs, then asks the fragment's view model
 * repository to cancel the current user's membership.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import app.core.LoadingDialog

class CancelMembershipDialogListener(val contactSupportFragment: ContactSupportFragment) :
    Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) {
        LoadingDialog.getInstance()?.show(contactSupportFragment.context!!)
        // No request is sent without a current user and token.
        contactSupportFragment.viewModel.getCurrentUser()?.token?.let {
            contactSupportFragment.viewModel.apiRepository.cancelMembership(
                hashMapOf("auth_token" to it))
        }
    }
}
