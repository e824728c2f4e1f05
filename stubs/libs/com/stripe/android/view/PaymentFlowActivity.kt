// Stand-in for Stripe's shipping screen (stripe-android 16.10.2; this class shadows the library's, which Stripe's
// manifest declares): the real one saves the address on the customer at Stripe's servers, which cannot be reached
// here. This one is a plain form, filled with the address it is given: the address the person enters comes back as
// ShippingInformation under EXTRA_SHIPPING_INFORMATION.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.stripe.android.model.Address
import com.stripe.android.model.ShippingInformation

class PaymentFlowActivity : Activity() {

    companion object {
        const val EXTRA_SHIPPING_INFORMATION = "shipping_information"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val given = intent.getParcelableExtra<ShippingInformation>(EXTRA_SHIPPING_INFORMATION)
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        fun field(label: String, value: String?) = EditText(this).apply { hint = label; setText(value ?: "") }.also { form.addView(it) }
        val name = field("Name", given?.name)
        val line1 = field("Address", given?.address?.line1)
        val line2 = field("Apt.", given?.address?.line2)
        val city = field("City", given?.address?.city)
        val state = field("State", given?.address?.state)
        val postalCode = field("ZIP code", given?.address?.postalCode)
        val country = field("Country", given?.address?.country)
        val phone = field("Phone number", given?.phone)
        val error = TextView(this).also { form.addView(it) }
        val save = Button(this).apply { text = "Save" }.also { form.addView(it) }
        setContentView(form)

        save.setOnClickListener {
            val required = listOf(name, line1, city, postalCode, country)
            if (required.any { it.text.isBlank() }) {
                error.text = "Please fill in the required fields."
                return@setOnClickListener
            }
            val address = Address.Builder()
                .setLine1(line1.text.toString().trim())
                .setLine2(line2.text.toString().trim().ifEmpty { null })
                .setCity(city.text.toString().trim())
                .setState(state.text.toString().trim().ifEmpty { null })
                .setPostalCode(postalCode.text.toString().trim())
                .setCountry(country.text.toString().trim().uppercase())
                .build()
            val shipping = ShippingInformation(address, name.text.toString().trim(), phone.text.toString().trim().ifEmpty { null })
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SHIPPING_INFORMATION, shipping))
            finish()
        }
    }
}
