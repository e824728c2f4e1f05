/*
 * Dialog callback that moves the renew membership fragment one step up its navigation graph,
 * ignoring the dialog.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController

class RenewMembershipDialogHandler(private val fragment: RenewMembershipFragment):((AlertDialog) -> Unit)  {
    override fun invoke(it: AlertDialog) {
        fragment.findNavController().navigateUp()
    }
}
