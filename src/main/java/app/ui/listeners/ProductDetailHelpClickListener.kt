/*
 * Click handler for shop help: it records a tracking event naming the product, with an empty name
 * if none is loaded, then passes the current user to identifyIntercomUser on the fragment.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.ProductDetailFragment
import app.listeners.identifyIntercomUser
import kotlin.collections.mapOf

class ProductDetailHelpClickListener(
    val productDetailFragment: ProductDetailFragment
): View.OnClickListener {

    override fun onClick(p0: View?) {

        EventTracker.instance.trackEvent("Help clicked in shop",
            mapOf("product" to (productDetailFragment.productViewModel.product?.name ?: "")))

        val vm = productDetailFragment.productViewModel
        val user = vm.getCurrentUser()

        productDetailFragment.identifyIntercomUser(user)

    }
}
