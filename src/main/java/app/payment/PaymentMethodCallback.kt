package app.payment

import com.stripe.android.ApiResultCallback
import com.stripe.android.core.model.StripeModel
import com.stripe.android.model.PaymentMethod
import org.json.JSONObject

class PaymentMethodCallback(private val owner: PaymentSessionManager, private val requestBody: JSONObject): ApiResultCallback<StripeModel> {
    override fun onError(e: Exception) {
        l0.a.a.d.a("===> create payment method ERROR: ${e.message}")
        owner.notifyFailure(500, e.localizedMessage!!, "OK")
    }

    override fun onSuccess(result: StripeModel) {
        // Any StripeModel other than PaymentMethod throws here.
        val paymentMethod: PaymentMethod = result as PaymentMethod
        l0.a.a.d.a("===> paymentMethod $paymentMethod")

        // Stored before notifying, so a subscribe call made from the listener already sees the new
        // method.
        owner.paymentMethod = paymentMethod
        owner.paymentSessionListener?.onPaymentMethodCreated(requestBody, paymentMethod)
    }
}
