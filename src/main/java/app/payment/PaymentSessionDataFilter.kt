/*
 * Predicate that passes only PaymentSessionData events from the bus; a single shared instance sits
 * in the companion.
 */
package app.payment

import com.stripe.android.PaymentSessionData
import io.reactivex.functions.Predicate

class PaymentSessionDataFilter : Predicate<Any> {

    override fun test(t: Any): Boolean {
        return t is PaymentSessionData
    }

    companion object {
        @JvmStatic
        val instance = PaymentSessionDataFilter()
    }
}
