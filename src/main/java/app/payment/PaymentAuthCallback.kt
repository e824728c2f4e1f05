/*
 * Receives the outcome of a Stripe payment-intent authentication and forwards it over EventBus.
 * Errors become a SubscriptionStatus with code 500, and onComplete runs after either outcome.
 */
package app.payment

import android.content.Intent
import app.core.EventBus
import com.google.gson.Gson
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import timber.log.Timber

class PaymentAuthCallback(
    val intent: Intent?,
    val onComplete: (() -> Unit)?
) :
    ApiResultCallback<PaymentIntentResult> {
    override fun onError(e: Exception) {
        Timber.d("===> payment error: ${Gson().toJson(e)}")
        EventBus.post(
            SubscriptionStatus(
                500, e.localizedMessage ?: e.toString(),
                "OK"
            )
        )
        onComplete?.invoke()
    }

    override fun onSuccess(result: PaymentIntentResult) {
        // Gson cannot write a PaymentIntentResult (two fields named outcomeFromFlow)
        Timber.d("===> handlePaymentAuthentication onSuccess: $result")
        // The result is posted only when an intent was supplied; onComplete runs regardless.
        intent?.let { EventBus.post(result) }
        onComplete?.invoke()
    }
}
