/*
 * Casts a bus event to PaymentIntentResult; the manager runs it after PaymentIntentResultFilter,
 * so the cast holds.
 */
package app.payment

import com.stripe.android.PaymentIntentResult
import io.reactivex.functions.Function

class PaymentIntentResultMapper : Function<Any, PaymentIntentResult> {
    override fun apply(t: Any): PaymentIntentResult {
        return t as PaymentIntentResult
    }

    companion object {
        @JvmStatic
        val instance = PaymentIntentResultMapper()
    }
}
