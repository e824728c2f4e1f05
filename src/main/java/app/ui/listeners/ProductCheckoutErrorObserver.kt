/*
 * Reacts to a subscription status by first letting the view model update its error-dialog state.
 * It then shows an alert whose message and button text come from the status, and
 * ProductCheckoutErrorAction handles the button.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.payment.SubscriptionStatus
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

class ProductCheckoutErrorObserver(private val productCheckoutViewController: ProductCheckoutViewController) : Observer<SubscriptionStatus> {
    override fun onChanged(subscriptionStatus: SubscriptionStatus) {
        productCheckoutViewController.viewModel.updateSubsciptionErrorDialog(subscriptionStatus)
        DialogHelper.showAlert(productCheckoutViewController.context, "",
                subscriptionStatus.message, subscriptionStatus.action, "", "", ProductCheckoutErrorAction(productCheckoutViewController))
    }
}
