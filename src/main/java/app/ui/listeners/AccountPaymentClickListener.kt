/*
 * Click handler on the account screen that logs an edit-payment-details event and then asks the
 * Stripe view model to open payment-method selection.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.AccountFragment

class AccountPaymentClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackEvent("clicked on edit payment details", null)
        // Without a customer session, the click only logs the event and opens nothing.
        if (fragment.stripeViewModel.isCustomerSessionCreated()) {
            fragment.stripeViewModel.presentPaymentMethodSelection()
        }
    }
}
