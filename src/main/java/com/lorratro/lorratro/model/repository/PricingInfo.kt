/*
 * Holds one country's shipping fee and monthly price with its currency, and formats amounts for
 * display. Each getter puts the symbol before or after the number, with an optional space between
 * them. Whole values print without decimals. The trial product and support prices are always zero,
 * and the trial total equals the shipping fee.
 */
package com.lorratro.lorratro.model.repository

import java.text.NumberFormat

class PricingInfo(
    val shippingFee: Double,
    val monthlyPrice: Double,
    val currencyCode: String,
    val currencySymbol: String,
    isRiyyal: Boolean,
    isNOK: Boolean,
) {
    // The callers name the two formats after the currencies that take them (ShippingRepository)
    val spaceBetweenCodeAndSymbol = isRiyyal
    val currencyAtEnd = isNOK

    /**
     * Whole numbers go through the default-locale integer formatter, so 20.0 gives "20" and 1000.0
     * gives "1,000" in an English locale; 19.95 goes through Double.toString and stays "19.95".
     */
    private fun getValueInRounedFormat(value: Double): String {
        return if (value % 1 == 0.0) NumberFormat.getIntegerInstance().format(value.toInt()) else value.toString()
    }

    fun getLocalizedMonthlyPrice(): String {
        val space = if (spaceBetweenCodeAndSymbol) " " else ""
        // With no space and the symbol in front, "$" and 19.95 give "$19.95"; with both flags set,
        // 299.0 and "kr" give "299 kr".
        return if (currencyAtEnd) getValueInRounedFormat(monthlyPrice) + space + currencySymbol
        else currencySymbol + space + getValueInRounedFormat(monthlyPrice)
    }

    fun getLocalizedShippingFee(): String {
        val space = if (spaceBetweenCodeAndSymbol) " " else ""
        return if (currencyAtEnd) getValueInRounedFormat(shippingFee) + space + currencySymbol
        else currencySymbol + space + getValueInRounedFormat(shippingFee)
    }

    fun getLocalizedTrialProductPrice(): String {
        val space = if (spaceBetweenCodeAndSymbol) " " else ""
        //the trialProductPrice is constant: free/zero
        return if (currencyAtEnd) "0$space$currencySymbol"
        else "$currencySymbol${space}0"
    }

    fun getLocalizedTrialSupportPrice(): String {
        val space = if (spaceBetweenCodeAndSymbol) " " else ""
        //the trialSupportPrice is constant: free/zero
        return if (currencyAtEnd) "0$space$currencySymbol"
        else "$currencySymbol${space}0"
    }

    fun getLocalizedTrialTotalPrice(): String {
        val space = if (spaceBetweenCodeAndSymbol) " " else ""
        // the trialTotalPrice is same as shipping fee
        return if (currencyAtEnd) getValueInRounedFormat(shippingFee) + space + currencySymbol
        else currencySymbol + space + getValueInRounedFormat(shippingFee)
    }

    override fun toString(): String {
        return "PricingInfo(shippingFee=$shippingFee, monthlyPrice=$monthlyPrice, currencyCode='$currencyCode', " +
                "currencySymbol='$currencySymbol', spaceBetweenCodeAndSymbol='$spaceBetweenCodeAndSymbol' " +
                "currencyAtEnd=$currencyAtEnd)"
    }
}
