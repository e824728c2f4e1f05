/*
 * Lists the payment method types offered; only card is included.
 */
package app.payment

import com.stripe.android.model.PaymentMethod

object PaymentMethodTypes {

    val cardPaymentTypes = listOf(
        PaymentMethod.Type.Card
    )
}
