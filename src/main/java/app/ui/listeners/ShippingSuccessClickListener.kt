/*
 * Moves from the shipping address screen to the success screen when tapped.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ShippingAddressFragment

class ShippingSuccessClickListener(private val shippingAddressFragment: ShippingAddressFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        // If the fragment's navController is null, the tap does nothing.
        shippingAddressFragment.navController?.navigate(R.id.action_shippingAddressFragment_to_successFragment)
    }
}
