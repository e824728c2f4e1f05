/*
 * Handles a product-purchase result on the upsell product screen. A response that needs a payment
 * action starts Stripe authentication. Other accepted responses either subscribe to a supplement
 * or show the success dialog. Rejected responses open an error dialog.
 */
package app.ui.listeners

import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragment
import com.lorratro.lorratro.view.ui.ProductPurchaseResponseAction
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import app.listeners.isSpecialProduct

class UpsellPurchaseResponseObserver(
    val upsellProductDetailFragment: UpsellProductDetailFragment
): Observer<Any?> {

    override fun onChanged(p0: Any?) {

        val response: ProductPurchaseResponse? = p0 as ProductPurchaseResponse?

        if(upsellProductDetailFragment.productCheckoutViewModel.handlePurchaseResponse(response)) {

            // Reached only when handlePurchaseResponse accepts the response, and the !! relies on
            // that meaning it is non-null.
            if (upsellProductDetailFragment.productCheckoutViewModel.needsPaymentAction(response!!)) {

                // The loading dialog is dismissed before authentication starts, creating the
                // singleton first if it is missing.
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.dismiss()

                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("===> UpsellProductDetailFragment => present3DAuthenticationFlow")

                // A response that needs a payment action must carry a client secret; a null one
                // throws here.
                upsellProductDetailFragment.stripeViewModel.stripe.startAuthentication(response.clientSecret!!,
                    ProductPurchaseResponseAction(upsellProductDetailFragment))

            } else {

                val model = upsellProductDetailFragment.productCheckoutViewModel
                // A null product counts as not special, so it gets the success dialog.
                val shouldSubscribeToProgram = model.product?.isSpecialProduct() ?: false

                if (shouldSubscribeToProgram) {
                    model.subscribeToSupplement()
                } else {
                    upsellProductDetailFragment.showSuccessfulDialog()
                }

            }

        } else if (response != null) {
            // A null response that was not accepted falls through with no dialog.
            upsellProductDetailFragment.handlePurchaseError(upsellProductDetailFragment.productCheckoutViewModel.purchaseErrorDialog(response))
        }

    }

}
