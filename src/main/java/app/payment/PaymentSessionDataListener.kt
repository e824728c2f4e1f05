package app.payment

import com.stripe.android.PaymentSessionData
import com.stripe.android.model.PaymentMethod

class PaymentSessionDataListener(private val owner: PaymentSessionManager) : b0.c.n.c<PaymentSessionData> {

    override fun a(o: PaymentSessionData?) {
        val data = o!!
        l0.a.a.d.a("===> payment session data: " + b.h.d.i().k(data))
        val paymentMethod: PaymentMethod? = data.paymentMethod
        // A null method never clears the one stored earlier.
        if (paymentMethod != null) {
            l0.a.a.d.a("===> paymentMethod " + data.paymentMethod)
            owner.paymentMethod = paymentMethod
        }

        // The Google Pay flag changes only when exactly one of method or Google Pay is present;
        // otherwise it keeps its value.
        if (data.paymentMethod == null && data.useGooglePay) {
            owner.useGooglePay = true
        } else if (data.paymentMethod != null && !data.useGooglePay) {
            owner.useGooglePay = false
        }

        l0.a.a.d.a("===> isPaymentReadyToCharge: ${data.isPaymentReadyToCharge}")
        l0.a.a.d.a("===>*** paymentSessionListener: ${owner.paymentSessionListener}")
        owner.paymentSessionListener?.onSessionDataChanged(data)
    }
}
