/*
 * Error-dialog callback that reopens payment method selection through the fragment's Stripe view
 * model.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog

class ErrorDialogAction(private val fragment: ProductDetailFragment) : Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) {
        fragment.stripeViewModel.presentPaymentMethodSelection()
    }
}
