/*
 * Runs as an Anko async task that removes three fixed product ids from the given list and passes
 * the rest to the callback. Which ids are removed depends on the user's subscribed flag and on the
 * questionnaire's shouldGetDIMSupplemnts answer.
 */
package com.lorratro.lorratro.viewmodel

import app.viewmodel.ShopViewModel
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import org.jetbrains.anko.AnkoAsyncContext

class FilterLorraTroProducts(private val viewModel: ShopViewModel, private val products: List<LorraTroProductTable>, private val callback: (products: List<LorraTroProductTable>) -> Unit) : Function1<AnkoAsyncContext<ShopViewModel>, Unit> {
    override fun invoke(p1: AnkoAsyncContext<ShopViewModel>) {
        // With no current user the callback is never invoked.
        val user = viewModel.currentUser ?: return
        val questionnaire = viewModel.questionnaire
        val isSubscribedProductsIds = mutableListOf<Int>()
        // Subscribed users lose 60, 62 and either 61 or 59. Others lose 59, 61 and either 62 or
        // 60. A null questionnaire counts as false.
        if (user.subscribed) {
            isSubscribedProductsIds.add(
                if (questionnaire?.shouldGetDIMSupplemnts() == true) 61
                else 59
            )
            isSubscribedProductsIds.add(60)
            isSubscribedProductsIds.add(62)
        } else {
            isSubscribedProductsIds.add(
                if (questionnaire?.shouldGetDIMSupplemnts() == true) 62
                else 60
            )
            isSubscribedProductsIds.add(59)
            isSubscribedProductsIds.add(61)
        }

        callback(products.filter { !isSubscribedProductsIds.contains(it.id) })
    }
}
