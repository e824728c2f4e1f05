package app.ui.listeners

import com.lorratro.lorratro.view.ui.ShopFragment

class ShopListUpdater(private val shop: ShopFragment, private val items: List<Any>) : Runnable {
    override fun run() {
        // Replaces the whole list, then redraws every row rather than a diff.
        shop.adapter.products = items
        shop.adapter.notifyDataSetChanged()
    }
}
