/*
 * Observes product purchase responses for the checkout screen. Null values are ignored. A
 * successful response leads to a payment status check, with a SubscriptionStatusHandler built from
 * the controller and response. A failed one goes straight to the controller's response handling.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.view.ui.SubscriptionStatusHandler
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

class ProductPurchaseObserver(val viewController: ProductCheckoutViewController): Observer<Any?>{

    override fun onChanged(t:Any?) {
        val productPurchaseResponse = t as ProductPurchaseResponse?
        productPurchaseResponse?.let {
            if (it.success) {
                // The handler receives the purchase response, so the status result can be handled
                // together with it.
                viewController.viewModel.getPaymentStatus(SubscriptionStatusHandler(viewController, it))
            } else {
                // Got error from server
                viewController.handleProductPurchaseResponse(it)
            }
        }
    }
}
