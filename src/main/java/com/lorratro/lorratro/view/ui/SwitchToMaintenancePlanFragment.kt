/*
 * Shows the cancellation-offer screen and wires its three buttons to listeners that each receive
 * this fragment. Observation of the repository's maintenance-plan change response starts in
 * onCreate, before any view exists, so a response arriving later is handled by
 * MaintenancePlanResponseObserver with this fragment passed in. Creating the view also records a
 * tracking event.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.CancelationOfferClickListener
import app.ui.listeners.MaintenanceBackClickListener
import app.ui.listeners.MaintenancePlanResponseObserver
import app.ui.listeners.SwitchMaintenanceClickListener
import app.viewmodel.PlanViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwitchToMaintenancePlanFragment : BackstackLoggingFragment() {

    val viewModel: PlanViewModel by viewModel()

    companion object {
        const val REQUEST_CODE = 0
    }

    // fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the fragment itself as lifecycle owner keeps this observer attached until the
        // fragment is destroyed, not just until its view goes away.
        viewModel.apiRepository.changeToMaintenancePlanResponse.observe(this, MaintenancePlanResponseObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView( inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle? ) : View? {
        return inflater.inflate(R.layout.fragment_switch_to_maintenance_plan, container, false)
    }

    override fun onViewCreated ( view : View, savedInstanceState : Bundle? ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.closeSwitchToMaintenancePlanButton).setOnClickListener ( MaintenanceBackClickListener(this) );
        requireView().findViewById<TextView>(R.id.notInterestedButton).setOnClickListener( SwitchMaintenanceClickListener(this) );
        requireView().findViewById<CardView>(R.id.doItButton).setOnClickListener( CancelationOfferClickListener(this) );

        // This runs on each view creation, so coming back to the screen from the back stack
        // records the event again.
        EventTracker.trackEvent("got to cancelation offer screen", null)

    }

}
