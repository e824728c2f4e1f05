/*
 * Shows the renew membership screen through data binding, with the renew view model bound into the
 * layout. In onCreate the fragment subscribes to the reactivated and errorMessage LiveData.
 * onCreateView then records a tracking event and inflates the binding, and onViewCreated wires the
 * close button. The class is open, and its viewModel and binding are public, so listener and
 * observer classes that receive the fragment can reach them.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.databinding.RenewMembershipBindingBase
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.RenewMembershipActiveObserver
import app.ui.listeners.RenewMembershipBackClickListener
import app.ui.listeners.RenewMembershipErrorObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.RenewMembershipViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class RenewMembershipFragment : BackstackLoggingFragment() {
    // View model bound to this fragment's view model store, created on first use
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RenewMembershipViewModel>()
    }

    var binding: RenewMembershipBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so these subscriptions are made once per fragment
        // instance rather than once per view.
        viewModel.reactivated.observe(this, RenewMembershipActiveObserver(this))
        viewModel.errorMessage.observe(this, RenewMembershipErrorObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs each time the view is created, so coming back from the back stack logs the event
        // again.
        EventTracker.instance.trackEvent("got to canceled subscription status", null)
        // layout id of the renew membership screen
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_renew_membership, container, false, null)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RelativeLayout>(R.id.closeRenewMembership)
            .setOnClickListener(RenewMembershipBackClickListener(this))
    }
}
