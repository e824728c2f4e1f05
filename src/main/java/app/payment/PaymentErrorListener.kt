/*
 * Logs a SubscriptionStatus from the bus and forwards it to the owner's listener, if one is set; a
 * null event throws at the non-null assertion.
 */
package app.payment

import io.reactivex.functions.Consumer
import timber.log.Timber

class PaymentErrorListener(private val owner: PaymentSessionManager) : Consumer<SubscriptionStatus> {
    override fun accept(o: SubscriptionStatus?) {
        val throwable = o!!
        Timber.e("===> Stripe onError $throwable")
        owner.paymentSessionListener?.onPaymentError(throwable)
    }
}
