/*
 * Runnable that subscribes the product detail fragment to the checkout unsubscribe result.
 */
package app.ui.listeners

import com.lorratro.lorratro.view.ui.ProductDetailFragment

class ProductDetailObserver(private val fragment: ProductDetailFragment) : Runnable {
    
    override fun run() {
        
        // With the fragment as lifecycle owner, updates stop when it is destroyed. Each run adds
        // another observer.
        fragment.checkoutViewModel.unsubscribeResult.observe(
            fragment,
            ProductDetailPurchaseObserver(fragment)
        )
    }
}
