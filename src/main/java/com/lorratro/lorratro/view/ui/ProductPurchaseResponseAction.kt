/*
 * Hands each received string on to the fragment's purchase-response handler.
 */
package com.lorratro.lorratro.view.ui

class ProductPurchaseResponseAction(private val fragment: UpsellProductDetailFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.handleProductPurchaseResponse(p1)
    }
}
