/*
 * Dialog callback that moves the rewards fragment one step up its navigation graph, ignoring the
 * dialog.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController

class RenewRewardsDialogHandler(private val fragment: RenewMembershipRewardsFragment):((AlertDialog) -> Unit) {
    override fun invoke(it: AlertDialog) {
        fragment.findNavController().navigateUp()
    }
}
