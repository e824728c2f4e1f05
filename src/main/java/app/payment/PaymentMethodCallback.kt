/*
 * Receives the outcome of creating a Stripe payment method: an error becomes a code-500 failure on
 * the owner, and a success stores the method on the owner and passes it on with the original
 * request body.
 */
package app.payment

import com.stripe.android.ApiResultCallback
import com.stripe.android.model.StripeModel
import timber.log.Timber
import com.stripe.android.model.PaymentMethod
import org.json.JSONObject

class PaymentMethodCallback(private val owner: PaymentSessionManager, private val requestBody: JSONObject): ApiResultCallback<StripeModel> {
    override fun onError(e: Exception) {
        Timber.d("===> create payment method ERROR: ${e.message}")
        owner.notifyFailure(500, e.localizedMessage ?: e.toString(), "OK")
    }

    override fun onSuccess(result: StripeModel) {
        // Throws ClassCastException if Stripe returns a model that is not a PaymentMethod.
        val paymentMethod: PaymentMethod = result as PaymentMethod
        Timber.d("===> paymentMethod $paymentMethod")

        owner.paymentMethod = paymentMethod
        owner.paymentSessionListener?.onPaymentMethodCreated(requestBody, paymentMethod)
    }
}
