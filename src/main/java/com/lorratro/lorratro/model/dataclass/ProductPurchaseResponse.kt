/*
 * Holds a purchase call's result: a success flag plus optional secret, action flag and error text.
 */
package com.lorratro.lorratro.model.dataclass

data class ProductPurchaseResponse(
    var success: Boolean,
    var clientSecret: String?,
    var requiresAction: Boolean?,
    var error_message: String?,
)
