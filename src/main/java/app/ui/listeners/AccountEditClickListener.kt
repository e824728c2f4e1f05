/*
 * Logs the edit-shipping-address tap, then opens the Stripe view model's shipping flow only if a
 * customer session exists; otherwise the tap does nothing more.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.AccountFragment

class AccountEditClickListener(private val fragment: AccountFragment) : View.OnClickListener {

    override fun onClick(p0: View?) {
        EventTracker.instance.trackEvent(
            "clicked on edit shipping address",
            null
        )
        if (fragment.stripeViewModel.isCustomerSessionCreated())
            fragment.stripeViewModel.presentShippingFlow()
    }
}
