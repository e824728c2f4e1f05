/*
 * Gives Stripe's payment session one free shipping option. Its currency follows the address
 * country, and its delivery estimate depends on that country.
 */
package com.lorratro.lorratro.common.stripe

import com.stripe.android.PaymentSessionConfig
import com.stripe.android.model.ShippingInformation
import com.stripe.android.model.ShippingMethod
import java.util.Currency
import java.util.Locale
import timber.log.Timber

internal class ShippingMethodsFactory : PaymentSessionConfig.ShippingMethodsFactory {
    override fun create(
            shippingInformation: ShippingInformation
    ): List<ShippingMethod> {

        val shippingCountry = shippingInformation.address?.country

        // falls back to USD when no country is known
        val shippingCurrencyCode = if(shippingCountry == null) "USD" else Currency.getInstance(Locale("", shippingCountry)).currencyCode
        Timber.d("===> currency symbol $shippingCurrencyCode")

        // For example, "CA" gives "7-10 business days". Any unlisted code, such as "DE", gets
        // "7-14 business days", and so does a null country.
        val deliveryRange = when(shippingCountry) {
            "US" -> "4-7 business days"
            "CA" -> "7-10 business days"
            "AU" -> "7-10 business days"
            "GB" -> "7-10 business days"
            else -> "7-14 business days"
        }

        // An amount of 0L in the currency's smallest unit makes the option free whatever currency
        // was chosen above.
        return listOf(
                ShippingMethod("Shipping", "free_shipping", 0L, shippingCurrencyCode, deliveryRange)
        )


    }
}
