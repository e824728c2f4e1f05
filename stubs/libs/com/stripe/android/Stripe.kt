// Stand-in for Stripe's Stripe class (stripe-android 16.10.2; this class shadows the library's). The real one creates
// payment methods and runs 3-D Secure against Stripe's servers, which cannot be reached here. This one makes the payment
// method locally from what Google Pay handed over, and shows the 3-D Secure challenge as a plain screen
// (view.PaymentAuthWebViewActivity, a stand-in as well) where the person completes or fails the authentication; the
// payment intent comes back as the person answered. It charges nothing and makes no one paid: the server decides.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Stripe's model constructors are internal to the library

package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.PaymentAuthWebViewActivity
import java.util.UUID

class Stripe(context: Context, publishableKey: String) {

    /** A card payment method with a local id; Google Pay's token stays with the params. */
    fun createPaymentMethod(params: PaymentMethodCreateParams, idempotencyKey: String? = null, stripeAccountId: String? = null,
                            callback: ApiResultCallback<PaymentMethod>) {
        callback.onSuccess(PaymentMethod(
            id = "pm_" + UUID.randomUUID().toString().replace("-", "").take(24),
            created = System.currentTimeMillis() / 1000,
            liveMode = false,
            type = PaymentMethod.Type.Card,
            card = PaymentMethod.Card()
        ))
    }

    /** The challenge of the payment intent whose client secret is given; its answer comes to [onPaymentResult]. */
    fun handleNextActionForPayment(activity: Activity, clientSecret: String) {
        activity.startActivityForResult(Intent(activity, PaymentAuthWebViewActivity::class.java)
            .putExtra(PaymentAuthWebViewActivity.EXTRA_CLIENT_SECRET, clientSecret), PAYMENT_REQUEST_CODE)
    }

    /** The payment intent as the challenge left it: succeeded, or failed authentication; false for other results. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false
        val secret = data.getStringExtra(PaymentAuthWebViewActivity.EXTRA_CLIENT_SECRET) ?: return false
        val authenticated = data.getBooleanExtra(PaymentAuthWebViewActivity.EXTRA_AUTHENTICATED, false)
        val intent = PaymentIntent(
            id = secret.substringBefore("_secret_"),
            paymentMethodTypes = listOf("card"),
            amount = null,
            created = System.currentTimeMillis() / 1000,
            clientSecret = secret,
            currency = "usd",
            isLiveMode = false,
            status = if (authenticated) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod,
            lastPaymentError = if (authenticated) null else PaymentIntent.Error(
                charge = null, declineCode = null, docUrl = null, param = null, paymentMethod = null,
                code = "payment_intent_authentication_failure",
                message = "We are unable to authenticate your payment method. Please choose a different payment method and try again.",
                type = PaymentIntent.Error.Type.InvalidRequestError
            )
        )
        callback.onSuccess(PaymentIntentResult(intent, if (authenticated) StripeIntentResult.Outcome.SUCCEEDED else StripeIntentResult.Outcome.FAILED))
        return true
    }

    companion object {
        /** Read by the library's customer session and API client, which the app still uses. */
        var advancedFraudSignalsEnabled = true
        var appInfo: AppInfo? = null
        private const val PAYMENT_REQUEST_CODE = 50000
    }
}
