/*
 * Casts a bus event to SubscriptionStatus; the manager applies it only after PaymentErrorFilter,
 * so the cast matches.
 */
package app.payment

import io.reactivex.functions.Function

class PaymentErrorMapper : Function<Any, SubscriptionStatus> {
    override fun apply(t: Any): SubscriptionStatus {
        return t as SubscriptionStatus
    }

    companion object {
        @JvmStatic
        val instance = PaymentErrorMapper()
    }
}
