// Stand-in for Stripe's card screen (stripe-android 16.10.2; this class shadows the library's, which Stripe's manifest
// declares): the real one lists and adds the customer's cards on Stripe's servers, which cannot be reached here. This
// one is a plain form: the card the person types in comes back as a PaymentMethod (a local id, the brand, the last
// four digits and the expiry). Nothing is charged or stored anywhere else.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Stripe's model constructors are internal to the library

package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import java.util.UUID

class PaymentMethodsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val number = EditText(this).apply { hint = "Card number" }
        val expiry = EditText(this).apply { hint = "MM/YY" }
        val cvc = EditText(this).apply { hint = "CVC" }
        val error = TextView(this)
        val save = Button(this).apply { text = "Save" }
        listOf(number, expiry, cvc, error, save).forEach { form.addView(it) }
        setContentView(form)

        save.setOnClickListener {
            val digits = number.text.toString().filter { it.isDigit() }
            val date = Regex("""(\d{1,2})\s*/\s*(\d{2})""").matchEntire(expiry.text.toString().trim())
            val month = date?.groupValues?.get(1)?.toInt()
            when {
                digits.length !in 12..19 -> error.text = "Your card's number is invalid."
                month == null || month !in 1..12 -> error.text = "Your card's expiration date is invalid."
                cvc.text.toString().filter { it.isDigit() }.length !in 3..4 -> error.text = "Your card's security code is invalid."
                else -> {
                    val card = PaymentMethod.Card(
                        brand = CardBrand.fromCardNumber(digits),
                        last4 = digits.takeLast(4),
                        expiryMonth = month,
                        expiryYear = 2000 + date.groupValues[2].toInt()
                    )
                    val method = PaymentMethod(
                        id = "pm_" + UUID.randomUUID().toString().replace("-", "").take(24),
                        created = System.currentTimeMillis() / 1000,
                        liveMode = false,
                        type = PaymentMethod.Type.Card,
                        card = card
                    )
                    setResult(RESULT_OK, Intent().putExtras(PaymentMethodsActivityStarter.Result(method).toBundle()))
                    finish()
                }
            }
        }
    }
}
