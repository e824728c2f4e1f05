package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.ShippingAddressFragment

class ShippingAddressClickListener(private val shippingAddressFragment: ShippingAddressFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Opening the address input dialog is left to the view model.
        shippingAddressFragment.viewModel.showInputDialog()
    }
}
