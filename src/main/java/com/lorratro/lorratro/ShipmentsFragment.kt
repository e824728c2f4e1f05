/*
 * Shows the shipments screen by wiring a ShipmentsViewModel to the UI. In onCreate the shipments
 * LiveData gets a ShipmentsListObserver tied to the fragment's own lifecycle. Once the view
 * exists, the list is hidden and the refresh spinner starts. Each user-account emission then
 * triggers fetchShipments. The close button and pull-to-refresh hand off to listener objects that
 * each receive this fragment.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listeners.ShipmentsClickListener
import app.listeners.ShipmentsListObserver
import app.listeners.ShipmentsRefreshListener
import app.ui.listeners.BackstackLoggingFragment
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.viewmodel.ShipmentsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShipmentsFragment : BackstackLoggingFragment() {

    companion object {
        const val defaultIndex = 0

    }

    val viewModel: ShipmentsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The owner is the fragment, not viewLifecycleOwner, so this observer is registered once
        // per fragment instance and stays attached while the view is destroyed and recreated from
        // the back stack.
        viewModel.shipmentsLiveData.observe(this, ShipmentsListObserver(this))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, so returning from the back stack logs the event again.
        EventTracker.instance.trackEvent("got to shipments page", null)

        return inflater.inflate(R.layout.fragment_shipments, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen starts in a loading state, with the list gone and the spinner running.
        view.findViewById<RecyclerView>(R.id.shipmentsRecyclerView).visibility = View.GONE
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true

        // Once the user account is loaded, fetch the shipments (observed for this view only)
        viewModel.loadUserLiveData().observe(viewLifecycleOwner, object :
            Observer<Any?> {
            override fun onChanged(value: Any?) {
                // A null value or any other type makes this cast throw.
                val userFetched = value as UserAccountTable

                // Every emission of the user LiveData starts a new fetch, not just the first.
                viewModel.fetchShipments()

            }
        })


        val CloseShipmentsButton = view.findViewById<RelativeLayout>(R.id.closeShipmentsButton)
        CloseShipmentsButton.setOnClickListener(ShipmentsClickListener(this))

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)

        swipeRefreshLayout.setOnRefreshListener(ShipmentsRefreshListener(this))
    }

}
