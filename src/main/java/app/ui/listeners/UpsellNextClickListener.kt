/*
 * Moves forward from an upsell product. When the view model still holds an upsell product, it
 * opens the next upsell screen with the product taken from peek on recentProducts, which is
 * reached through the UpsellProductViewModel class rather than an instance. Otherwise the
 * fragment's own next-screen step runs.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.viewmodel.UpsellProductViewModel
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragment
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragmentDirections

class UpsellNextClickListener(private val upsellProductDetailFragment: UpsellProductDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (upsellProductDetailFragment.upsellViewModel.getUpsellProduct() != null) {
            upsellProductDetailFragment.findNavController().navigate(UpsellProductDetailFragmentDirections.actionUpsellToNextUpsellFragment().setProduct(UpsellProductViewModel.recentProducts.peek()))
        } else {
            upsellProductDetailFragment.navigateToNextScreen()
        }
    }
}
