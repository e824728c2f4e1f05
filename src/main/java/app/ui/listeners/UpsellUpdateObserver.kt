/*
 * Handles the result of subscribing to the supplements plan. Success saves the subscription state
 * and shows the success dialog, and failure passes the view model's error dialog to the fragment.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragment

internal class UpsellUpdateObserver(private val fragment: UpsellProductDetailFragment) : Observer<UpdateResponse?> {

    override fun onChanged(updateResponse: UpdateResponse?) {
        // The response must be non-null, because the !! throws on null.
        if (updateResponse!!.success) {
            fragment.productCheckoutViewModel.saveSubscriptionState(true)
            EventTracker.instance.trackEvent("subscribed to supplements plan", null)
            fragment.showSuccessfulDialog()
        }else {
            fragment.handlePurchaseError(fragment.productCheckoutViewModel.updateErrorDialog(updateResponse))
        }
    }
}
