/*
 * Sets the payment intent id under paymentIntentId on the manager's subscribeRequestParams and
 * passes those params to subscribe. If no params are stored, it does nothing.
 */
package com.lorratro.lorratro.common.stripe

import app.payment.PaymentSessionManager

class HandleSubscriptionResponseCallback(private val subscription: PaymentSessionManager) : Function1<String, Unit> {
    override fun invoke(paymentIntentId: String) {
        val params = subscription.subscribeRequestParams
        if (params != null) {
            params["paymentIntentId"] = paymentIntentId
            subscription.subscribe(params)
        }
    }
}
