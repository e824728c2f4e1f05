/*
 * Lets only SubscriptionStatus events through; the companion holds one shared instance.
 */
package app.payment

import io.reactivex.functions.Predicate

class PaymentErrorFilter : Predicate<Any> {

    override fun test(t: Any): Boolean {
        return t is SubscriptionStatus
    }

    companion object {
        @JvmStatic
        val instance = PaymentErrorFilter()
    }
}
