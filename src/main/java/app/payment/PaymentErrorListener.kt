package app.payment

class PaymentErrorListener(private val owner: PaymentSessionManager) : b0.c.n.c<SubscriptionStatus> {
    /**
     * Forwards bus errors to the listener; with no listener set, nothing happens.
     */
    override fun a(o: SubscriptionStatus?) {
        val throwable = o!!
        l0.a.a.d.b("===> Stripe onError $throwable")
        owner.paymentSessionListener?.onPaymentError(throwable)
    }
}
