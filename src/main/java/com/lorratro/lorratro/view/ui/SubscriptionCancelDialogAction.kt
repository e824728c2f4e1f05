/*
 * Dialog callback that shows a loading dialog, then unsubscribes supplements through the
 * fragment's checkout view model.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import app.core.LoadingDialog

class SubscriptionCancelDialogAction(private val fragment: ProductDetailFragment) : Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) {
        LoadingDialog.getInstance()?.show(fragment.requireContext())
        fragment.checkoutViewModel.unsubscribeToSupplements()
    }
}
