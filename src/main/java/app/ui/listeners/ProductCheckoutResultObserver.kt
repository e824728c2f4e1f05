/*
 * Ends a product checkout request by dismissing the shared loading dialog. On success it stores
 * the subscription state, logs an analytics event and shows the success dialog. On failure the
 * view model turns the response into the content of the error dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

class ProductCheckoutResultObserver(private val productCheckoutViewController: ProductCheckoutViewController) : Observer<UpdateResponse?> {
    override fun onChanged(updateResponse: UpdateResponse?) {
        // The singleton is created when absent, so dismiss always has an instance to call.
        if (LoadingDialog.getInstance() == null) LoadingDialog.instance = LoadingDialog()
        LoadingDialog.getInstance()?.dismiss()
        // A null response throws here through !!.
        if (updateResponse!!.success) {
            productCheckoutViewController.viewModel.saveSubscriptionState(updateResponse.success)
            EventTracker.trackEvent("subscribed to supplements plan", null)
            productCheckoutViewController.showSuccessfulDialog()
        } else {
            productCheckoutViewController.showErrorDialog(productCheckoutViewController.viewModel.updateErrorDialog(updateResponse))
        }
    }
}
