/*
 * Handles the outcome of removing supplements from a subscription. It always dismisses the loading
 * dialog. On success it records the new state, refreshes the checkout button and shows a
 * confirmation. On failure it logs the error and shows an alert built by the checkout view model.
 */
package app.ui.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.ErrorDialogAction
import com.lorratro.lorratro.view.ui.ProductDetailDismissAction
import com.lorratro.lorratro.view.ui.ProductDetailFragment
import app.core.LoadingDialog
import app.common.ui.DialogHelper
import app.ui.dialog.PurchaseSuccessDialog

internal class ProductDetailPurchaseObserver(private val fragment: ProductDetailFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        LoadingDialog.getInstance()?.dismiss()
        if(value) {
            // Success here means supplements were removed, so the saved subscription state becomes
            // false before the button text is read.
            fragment.checkoutViewModel.saveSubscriptionState(false)
            val text = fragment.requireView().findViewById<TextView>(R.id.checkoutButtonText)
            text.text = fragment.checkoutViewModel.checkoutButtonText
            val dialog = PurchaseSuccessDialog(fragment.requireContext(), "The supplements have been removed from your subscription plan.",
                    "", "OK", ProductDetailDismissAction).apply { setCancelable(false) }
            dialog.show()
        }else {
            // Passing null asks the view model for its default error dialog content.
            val action = fragment.checkoutViewModel.updateErrorDialog(null)
            val productName = fragment.productViewModel.product?.name ?: ""
            EventTracker.instance.trackEvent("failed to buy lorratro product", mapOf(Pair("error", action.message), Pair("product", productName)))
            DialogHelper.instance.showAlert(fragment.requireContext(), "",
                    action.message, action.actionString, "", "", if (action.action == 1) ErrorDialogAction(fragment) else null)
        }
    }
}
