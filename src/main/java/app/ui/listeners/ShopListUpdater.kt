/*
 * Replaces the shop adapter's products with the given list and redraws every row. The cast is
 * unchecked, so a wrong element type only fails when it is read.
 */
package app.ui.listeners

import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.view.ui.ShopFragment

class ShopListUpdater(private val shop: ShopFragment, private val items: List<*>) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        shop.adapter.products = items as List<LorraTroProductTable>
        shop.adapter.notifyDataSetChanged()
    }
}
