/*
 * Applies Stripe session data from the bus to the owner: it keeps any selected payment method,
 * updates the Google Pay choice, then forwards the data to the owner's listener.
 */
package app.payment

import com.stripe.android.PaymentSessionData
import com.stripe.android.model.PaymentMethod
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import timber.log.Timber

class PaymentSessionDataListener(private val owner: PaymentSessionManager) : Consumer<PaymentSessionData> {

    override fun accept(o: PaymentSessionData?) {
        val data = o!!
        Timber.d("===> payment session data: " + Gson().toJson(data))
        val paymentMethod: PaymentMethod? = data.paymentMethod
        // A null method leaves the previously stored one in place.
        if (paymentMethod != null) {
            Timber.d("===> paymentMethod " + data.paymentMethod)
            owner.paymentMethod = paymentMethod
        }

        // Only the two consistent combinations change the flag; a method together with Google Pay,
        // or neither of them, leaves the flag as it was.
        if (data.paymentMethod == null && data.useGooglePay) {
            owner.useGooglePay = true
        } else if (data.paymentMethod != null && !data.useGooglePay) {
            owner.useGooglePay = false
        }

        Timber.d("===> isPaymentReadyToCharge: ${data.isPaymentReadyToCharge}")
        Timber.d("===>*** paymentSessionListener: ${owner.paymentSessionListener}")
        owner.paymentSessionListener?.onSessionDataChanged(data)
    }
}
