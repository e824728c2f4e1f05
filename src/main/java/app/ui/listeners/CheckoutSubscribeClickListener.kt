/*
 * Decides what the checkout subscribe button does, based on the Stripe view model's state. Without
 * a session it only logs. With Google Pay enabled it starts a Google Pay request. Otherwise it
 * subscribes directly when a card and a valid shipping address exist, or shows a confirmation
 * dialog whose action leads to adding the missing card or address.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.CheckoutFragment
import timber.log.Timber

class CheckoutSubscribeClickListener(
    private val fragment: CheckoutFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both conditions must be true to block the tap: either a created customer session or a
        // ready payment session lets it continue.
        if (!fragment.stripeViewModel.isCustomerSessionCreated() && !fragment.stripeViewModel.paymentSessionReady) {
            Timber.i("===> payment session not created")
        } else if (fragment.stripeViewModel.stripe.useGooglePay) {
            fragment.stripeViewModel.requestGooglePayment(
                fragment.requireActivity(),
                7000
            )
        } else {
            val title: String
            val message: String

            val listener: () -> Unit

            // The card is checked before the address, so a user missing both is sent to card
            // selection first.
            if (fragment.stripeViewModel.stripe.paymentMethod != null) {
                if (fragment.stripeViewModel.shippingRepository.hasValidShippingAddress()) {
                    fragment.startSubscription()
                    // The return skips the dialog, because title, message and listener stay
                    // unassigned on this path.
                    return
                } else {
                    title = fragment.getString(R.string.missing_address)
                    message = fragment.getString(R.string.add_address)
                    listener = CheckoutFragment.ShippingFlowAction(fragment)
                }
            } else {
                title = fragment.getString(R.string.missing_card)

                message = fragment.getString(R.string.checkout_add_card)

                listener = CheckoutFragment.PaymentMethodSelectionAction(fragment)
            }

            fragment!!.showConfirmationDialog(title, message, listener)
        }
    }
}
