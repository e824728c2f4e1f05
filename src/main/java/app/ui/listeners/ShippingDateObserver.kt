/*
 * Handles a subscription status response on the change-shipping-date screen. The status is saved
 * only when a date is selected and the response is non-null, and the loading dialog is dismissed
 * on both paths.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment

class ShippingDateObserver(private val fragment: ChangeShippingDateFragment) : Observer<SubscriptionStatusResponse?> {
    override fun onChanged(subscriptionStatusResponse: SubscriptionStatusResponse?) {
        if (!fragment.isDateSelected()) {
            LoadingDialog.getInstance()?.dismiss()
            return
        }
        subscriptionStatusResponse?.let { fragment.viewModel.saveSubscriptionStatus(it) }
        LoadingDialog.getInstance()?.dismiss()
    }
}
