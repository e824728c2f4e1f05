/*
 * Starts a Google payment request from the checkout fragment's host activity and passes the value
 * 7000 through unchanged.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.CheckoutFragment

class CheckoutPaymentClickListener(private val checkoutFragment: CheckoutFragment) :
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        checkoutFragment.stripeViewModel.requestGooglePayment(
            checkoutFragment.requireActivity(), 7000
        )
    }
}
