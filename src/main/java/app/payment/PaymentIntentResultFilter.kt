/*
 * Predicate that passes only PaymentIntentResult events from the bus; one shared instance lives in
 * the companion.
 */
package app.payment

import com.stripe.android.PaymentIntentResult
import io.reactivex.functions.Predicate

class PaymentIntentResultFilter : Predicate<Any> {

    override fun test(t: Any): Boolean {
        return t is PaymentIntentResult
    }

    companion object {
        @JvmStatic
        val instance = PaymentIntentResultFilter()
    }
}
