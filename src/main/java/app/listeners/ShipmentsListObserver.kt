/*
 * Renders each update of the shipments list. It stops the swipe-refresh spinner and builds a
 * ShipmentAdapter from the fragment's viewModel and a ShipmentsRoutineAction. For a non-empty
 * list, it shows the recycler view and attaches the adapter and a new linear layout manager. It
 * then sets a header decoration backed by that same adapter.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.ShipmentAdapter
import app.nav.webview.RoutineHeaderDecoration
import com.lorratro.lorratro.R
import com.lorratro.lorratro.ShipmentsFragment
import androidx.lifecycle.Observer
import com.lorratro.lorratro.ShipmentsRoutineAction
import com.lorratro.lorratro.model.dataclass.ShipmentInfo
import timber.log.Timber

class ShipmentsListObserver(private val fragment: ShipmentsFragment): Observer<List<ShipmentInfo>> {

    override fun onChanged(shipments: List<ShipmentInfo>?) {
        fragment.apply {
            // The spinner stops on every update, empty or not. The view must exist, so an update
            // before the view is created or after it is destroyed throws.
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false

            Timber.d("===> shipments: ${shipments!!}")

            val shipmentAdapter = ShipmentAdapter(shipments, viewModel, ShipmentsRoutineAction(fragment))

            // An empty list leaves the recycler view, its adapter and its decorations as they
            // were, so earlier rows stay visible.
            if (shipments.isNotEmpty()) {
                view!!.findViewById<RecyclerView>(R.id.shipmentsRecyclerView).visibility = View.VISIBLE
                val decoration = RoutineHeaderDecoration()
                decoration.headerAdapter = shipmentAdapter
                view!!.findViewById<RecyclerView>(R.id.shipmentsRecyclerView).adapter = shipmentAdapter
                view!!.findViewById<RecyclerView>(R.id.shipmentsRecyclerView).layoutManager = LinearLayoutManager(context)
                // Each non-empty update replaces the previous header decoration on the same view.
                val recyclerView = view!!.findViewById<RecyclerView>(R.id.shipmentsRecyclerView)
                // The loop counts down from the last index, so removing an item never shifts an
                // index that is still to be checked.
                for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                    if (recyclerView.getItemDecorationAt(i) is RoutineHeaderDecoration) recyclerView.removeItemDecorationAt(i)
                }
                // The decoration is added after the removals, so exactly one
                // RoutineHeaderDecoration remains.
                view!!.findViewById<RecyclerView>(R.id.shipmentsRecyclerView).addItemDecoration(decoration)
            }
        }
    }
}
