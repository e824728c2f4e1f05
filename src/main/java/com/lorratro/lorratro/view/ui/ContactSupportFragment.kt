/*
 * Shows the manage-membership screen with a view model scoped to this fragment. onCreate attaches
 * observers for the repository's user update response and for the subscription status.
 * onViewCreated sets listeners on the chat card, the cancel prompt and the close button. Each
 * listener gets this fragment, and CancelMembershipDialogListener later reads its context and
 * viewModel. Those must still be available when that listener runs.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.ui.listeners.CancelSubscriptionObserver
import app.ui.listeners.ContactCancelClickListener
import app.ui.listeners.ContactSupportChatClickListener
import app.ui.listeners.ContactSupportCloseClickListener
import app.ui.listeners.SubscriptionStatusObserver2
import app.viewmodel.ResetUpdateViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ContactSupportFragment: Fragment() {
    companion object{
        private const val DEFAULT_VALUE = 0
    }

    // View model scoped to this fragment
    val viewModel: ResetUpdateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so the first access must happen on one
        // thread.
        getViewModel<ResetUpdateViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the fragment as lifecycle owner keeps these observers active until the fragment is
        // destroyed.
        viewModel.apiRepository.getUserUpdateResponse().observe(this, CancelSubscriptionObserver(this))
        viewModel.subscriptionStatus.observe(this, SubscriptionStatusObserver2(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The event is logged every time the view is inflated.
        EventTracker.instance.trackEvent("GotToManageMembershipStep1", null)
        return inflater.inflate(R.layout.fragment_contact_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid here because onViewCreated runs after the view exists.
        requireView().findViewById<CardView>(R.id.contactSupportButton).setOnClickListener(ContactSupportChatClickListener(this))
        requireView().findViewById<TextView>(R.id.sureWantToCancel).setOnClickListener(ContactCancelClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.closeContactSupport).setOnClickListener(ContactSupportCloseClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
