package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.ShippingAddressFragment

class ShippingAddressClickListener(private val shippingAddressFragment: ShippingAddressFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The address is changed in the Stripe shipping flow, as on the success screen.
        shippingAddressFragment.stripeViewModel.presentShippingFlow()
    }
}
