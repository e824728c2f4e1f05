/*
 * Logs the click, then opens the payment method selection only once the customer session exists;
 * before that, the click is just tracked.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment

class AddShippingClickListener(private val checkoutFragment: CheckoutFragment) :
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent("add shipping address clicked", null)
        if (checkoutFragment.stripeViewModel.isCustomerSessionCreated()) {
            checkoutFragment.stripeViewModel.presentPaymentMethodSelection()
        }
    }
}
