/*
 * Turns a Stripe payment intent result into either a code-500 failure on the owner or a call to
 * the owner's pending secretCallback with the intent id.
 */
package app.payment

import com.stripe.android.PaymentIntentResult
import io.reactivex.functions.Consumer
import timber.log.Timber

class PaymentIntentResultListener(private val owner: PaymentSessionManager) : Consumer<PaymentIntentResult> {
    override fun accept(o: PaymentIntentResult?) {
        val result = o!!
        Timber.d("===> payment intent result: " + result.intent.id)
        // A missing error gives an empty code, so the result is treated as a success.
        val code = result.intent.lastPaymentError?.code ?: ""
        if (code.contentEquals("payment_intent_authentication_failure")) {
            val errorMessage = result.intent.lastPaymentError?.message ?: "Error Occurred"
            owner.notifyFailure(500, errorMessage, "OK")
        } else {
            owner.secretCallback?.invoke("${result.intent.id}")
            // Cleared so the callback fires at most once.
            owner.secretCallback = null
        }
    }
}
