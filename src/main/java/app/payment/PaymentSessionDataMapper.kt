/*
 * Casts a bus event to PaymentSessionData; the manager runs it after PaymentSessionDataFilter, so
 * the cast matches.
 */
package app.payment

import com.stripe.android.PaymentSessionData
import io.reactivex.functions.Function

class PaymentSessionDataMapper : Function<Any, PaymentSessionData> {
    override fun apply(t: Any): PaymentSessionData {
        return t as PaymentSessionData
    }

    companion object {
        @JvmStatic
        val instance = PaymentSessionDataMapper()
    }
}
