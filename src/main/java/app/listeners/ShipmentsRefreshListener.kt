/*
 * On a swipe-to-refresh gesture, asks the shipments view model to fetch the shipments again.
 */
package app.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorratro.lorratro.ShipmentsFragment

class ShipmentsRefreshListener(private val fragment: ShipmentsFragment) :
        SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.fetchShipments()
    }
}
