/*
 * Offers to extend a trial. A chosen date is formatted by the shared SubscriptionStatusViewModel
 * and shown in the pickDate text. onCreate observes the account, update response and subscription
 * status from that view model. onViewCreated wires four controls, preselects the date 31 days
 * ahead, and logs an analytics event with a reason. The public mutable fields dateSetListener and
 * trialExtended can be reached by the listener and observer objects that hold this fragment.
 */
package com.lorratro.lorratro.view.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ContactSupportClickListener
import app.ui.listeners.ExtendTrialAccountObserver
import app.ui.listeners.ExtendTrialBackClickListener
import app.ui.listeners.ExtendTrialDateObserver
import app.ui.listeners.ExtendTrialDatePickerClickListener
import app.ui.listeners.ExtendTrialDateSetListener
import app.ui.listeners.ExtendTrialPickDateClickListener
import app.ui.listeners.ExtendTrialStatusObserver
import app.viewmodel.SubscriptionStatusViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import java.util.Calendar
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExtendTrialFragment : BackstackLoggingFragment() {

    val viewModel by sharedViewModel<SubscriptionStatusViewModel>()

    /**
     * Built once for each fragment instance, with this fragment passed in. It is not rebuilt when
     * the view is recreated.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener =  ExtendTrialDateSetListener(this)

    /**
     * month is passed through unchanged in Calendar's zero-based form. Because requireView() is
     * used, calling this when no view exists (before onViewCreated or after onDestroyView) throws.
     */
    fun showPickedDate(year:Int, month:Int, day:Int) {
        // Display Selected date in TextView
        val millis = viewModel.formatDate(year, month, day)
        Timber.d("===> picked date: $year $month $day $millis")
        requireView().findViewById<TextView>(R.id.pickDate).setText(millis)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These use the fragment as lifecycle owner, so they stay registered across view
        // recreation until onDestroy.
        viewModel.userAccount.observe(this, ExtendTrialAccountObserver(this))
        viewModel.updateResponse
                .observe(this, ExtendTrialDateObserver(this))
        viewModel.subscriptionStatus.observe(this, ExtendTrialStatusObserver(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_extend_trial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.pickDatePanel)
                .setOnClickListener(ExtendTrialDatePickerClickListener(this))
        requireView().findViewById<CardView>(R.id.extendTrialButton)
                .setOnClickListener(ExtendTrialPickDateClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.closeExtendTrialButton)
                .setOnClickListener(ExtendTrialBackClickListener(this))
        requireView().findViewById<TextView>(R.id.notInterestedButton)
                .setOnClickListener(ContactSupportClickListener(this))

        // Calendar rolls over months and years, so 10 January gives 10 February, and 15 December
        // gives 15 January of the next year. MONTH is zero-based, so February is passed as 1.
        Calendar.getInstance().apply {
            this.add(Calendar.DAY_OF_MONTH, 31)
            showPickedDate(
                    this.get(Calendar.YEAR),
                    this.get(Calendar.MONTH),
                    this.get(Calendar.DAY_OF_MONTH)
            )
        }
        // The reason string travels as the only property of this event.
        EventTracker.instance.trackEvent("got to cancelation offer screen", mapOf("reason" to "Want to see if it works first"))
    }

    /**
     * Starts as false on every new fragment instance and is not written to the saved-state bundle,
     * so recreation resets it.
     */
    var trialExtended: Boolean = false
}
