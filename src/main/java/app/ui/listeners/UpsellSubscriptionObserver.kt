/*
 * Every emitted subscription status is shown as a purchase error on the upsell fragment. Its
 * message and action are wrapped together with a fixed third value of 1.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.payment.SubscriptionStatus
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragment
import com.lorratro.lorratro.viewmodel.ProductCheckoutViewModel

class UpsellSubscriptionObserver(private val fragment: UpsellProductDetailFragment) : Observer<SubscriptionStatus> {
    override fun onChanged(subscriptionStatus: SubscriptionStatus) {
        fragment.handlePurchaseError(ProductCheckoutViewModel.ErrorDialogData(subscriptionStatus.message, subscriptionStatus.action, 1))
    }
}
