/*
 * Shows the membership choice screen and wires each of its three controls to a listener object
 * that receives this fragment: the acne treatment card, the supplements card and the close button.
 * It also observes the view model's loaded live data through MembershipSubscriptionObserver and
 * logs a page event each time the view is inflated.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ManageMembershipClickListener
import app.ui.listeners.MembershipBackClickListener
import app.ui.listeners.MembershipSubscriptionObserver
import app.ui.listeners.MembershipSupplementClickListener
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.ChooseMembershipViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MembershipChoosingFragment : BackstackLoggingFragment() {
    val viewModel: ChooseMembershipViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventTracker.trackEvent(
            "manage subscriptions page",
            null
        )

        return inflater.inflate(R.layout.fragment_membership_choosing, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers a fresh one and no callback reaches a destroyed view.
        viewModel.loaded.observe(
            viewLifecycleOwner,
            MembershipSubscriptionObserver(this)
        )

        requireView().findViewById<ConstraintLayout>(R.id.chooseAcneTreatment)
            .setOnClickListener(ManageMembershipClickListener(this))

        requireView().findViewById<ConstraintLayout>(R.id.skinClearingSupplements)
            .setOnClickListener(MembershipSupplementClickListener(
                this
            ))

        requireView().findViewById<RelativeLayout>(R.id.closeChooseMembership)
            .setOnClickListener(MembershipBackClickListener(this))
    }


}
