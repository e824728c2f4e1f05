/*
 * Callback for a fetched subscription status. It saves the status through the controller's view
 * model, logs it as JSON, and then re-runs the controller's purchase handling with the response
 * captured at construction, so the status is saved first.
 */
package com.lorratro.lorratro.view.ui

import com.google.gson.Gson
import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import timber.log.Timber

class SubscriptionStatusHandler(val controller: ProductCheckoutViewController, val response: ProductPurchaseResponse): (SubscriptionStatusResponse) -> Unit {

    override fun invoke(status: SubscriptionStatusResponse) {
        controller.viewModel.saveSubscriptionStatus(status)

        Timber.d("===> subscription status: ${Gson().toJson(status)}")
        controller.handleProductPurchaseResponse(response)
    }

}
