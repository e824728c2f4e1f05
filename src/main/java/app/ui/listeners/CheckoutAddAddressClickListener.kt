/*
 * Records an add address click event, then opens the shipping flow only when stripeViewModel
 * reports a customer session.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment

@Suppress("KDocMissingDocumentation")
class CheckoutAddAddressClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.apply {
            EventTracker.instance.trackEvent("add shipping address clicked", null)
            // Without a session the click is still tracked but nothing opens.
            if (stripeViewModel.isCustomerSessionCreated()) {
                stripeViewModel.presentShippingFlow()
            }
        }
    }
}
