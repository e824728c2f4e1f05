package app.ui.listeners

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.ui.Event2
import app.core.ImageCache
import app.viewmodel.UpsellProductViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragment

/**
 * Shows the upsell once the products are read: the product handed to the screen, else the first
 * one queued, taken off the queue; with none, the upsells are over.
 */
class UpsellProductObserver(private val fragment: UpsellProductDetailFragment) : Observer<Event2<Boolean>> {
    override fun onChanged(event: Event2<Boolean>?) {
        event?.consumeWithoutValue {
            val product = fragment.upsellViewModel.selectedProduct ?: UpsellProductViewModel.recentProducts.peek()
            if (product == null) {
                fragment.navigateToNextScreen()
                return@consumeWithoutValue
            }
            UpsellProductViewModel.recentProducts.remove(product)
            fragment.upsellViewModel.selectedProduct = product
            fragment.productCheckoutViewModel.product = product
            val view = fragment.requireView()
            view.findViewById<TextView>(R.id.productName).text = product.name
            view.findViewById<TextView>(R.id.productDescription).text = product.short_description
            view.findViewById<TextView>(R.id.productPrice).text = product.price
            // The checkout preloaded the photos of the first upsells
            product.photos?.firstOrNull()?.url?.let { ImageCache.instance.bitmapCache.get(it) }
                ?.let { view.findViewById<ImageView>(R.id.productImage).setImageBitmap(it) }
        }
    }
}
