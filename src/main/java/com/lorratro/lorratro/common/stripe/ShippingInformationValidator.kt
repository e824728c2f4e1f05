package com.lorratro.lorratro.common.stripe

import com.stripe.android.PaymentSessionConfig
import com.stripe.android.model.ShippingInformation

internal class ShippingInformationValidator(private val shippableCountryCodes: List<String>) : PaymentSessionConfig.ShippingInformationValidator {

    // use this method to customize the error message you want to show custom error message
    override fun getErrorMessage(shippingInformation: ShippingInformation): String =
            "We don't ship to this country at the moment."

    /**
     * A missing address or country yields null, which the list never contains, so it is rejected.
     * Codes match exactly, so "us" fails against "US".
     */
    override fun isValid(shippingInformation: ShippingInformation) = shippableCountryCodes.contains(shippingInformation.address?.country)
}
