/*
 * Shows the daily routine as a RecyclerView backed by RoutineAdapter, with a
 * RoutineHeaderDecoration that reads from that same adapter. The data comes from a
 * RoutineViewModel shared with the host activity. Tapping a row turns its adapter position into
 * the morning or evening request URL and navigates to the full-screen web view with it. Creating
 * the view logs a tracking event, and the close button is bound to MyRoutineClickListener.
 */
package com.lorratro.lorratro.view.ui.home.routine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.navigateWithDirections
import app.ui.listeners.BackstackLoggingFragment
import app.nav.webview.ActionNavMyRoutineToFullScreenWebViewFragment
import app.nav.webview.MyRoutineClickListener
import app.nav.webview.RoutineAdapter
import app.nav.webview.RoutineHeaderDecoration
import app.nav.webview.RoutineViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyRoutineFragment : BackstackLoggingFragment() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Scoped to the activity through Koin, so the same instance outlives this fragment.
     */
    private val routineViewModel: RoutineViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This fires each time the view is created, not once per fragment instance.
        EventTracker.instance.trackEvent("gotToRoutine", null)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_routine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Here we define click action from recycler view
        val adapter = RoutineAdapter()
        // Only positions 1 and 3 map to a URL. Any other position, such as 0 or 2, still
        // navigates, but with an empty string.
        adapter.onSelected = { position ->
            val url = when (position) {
                1 -> {
                    //MORNING REQUEST URL
                    routineViewModel.morningRequest
                }
                3 -> {
                    //EVENING REQUEST URL
                    routineViewModel.eveningRequest
                }
                else -> ""
            }
            val action = ActionNavMyRoutineToFullScreenWebViewFragment(url, null)
            findNavController().navigateWithDirections(R.id.myRoutineFragment, action)
        }
        //Set the routine items on the adapter
        adapter.routineItems = routineViewModel.headerItems
        //The header decoration reads its items from the adapter
        val headerDecoration = RoutineHeaderDecoration()
        // The decoration gets the adapter itself, not a copy of routineItems.
        headerDecoration.headerAdapter = adapter
        val myRoutineRecyclerView = view.findViewById<RecyclerView>(R.id.myRoutineRecyclerView)
        myRoutineRecyclerView.adapter = adapter
        myRoutineRecyclerView.layoutManager = LinearLayoutManager(context)
        // Add the header decoration
        myRoutineRecyclerView.addItemDecoration(headerDecoration)
        //Bind close button
        view.findViewById<View>(R.id.closeDailyRoutineButton).setOnClickListener(
            MyRoutineClickListener(this)
        )
    }
}
