/*
 * Cancellation-offer screen where the user picks a date to pause the membership. The cancel reason
 * arrives through navigation arguments in onCreate, where the fragment also subscribes four
 * view-model streams to listener classes that each receive the fragment itself. onViewCreated
 * wires four click listeners, shows a default date 31 days ahead, and hides the budget message
 * unless the reason matches exactly. Picked dates come back through showPickedDate, which formats
 * them via the view model and writes them to the date label.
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
import androidx.navigation.fragment.navArgs
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.PauseDatePickerClickListener
import app.ui.listeners.PauseDateSetListener
import app.ui.listeners.PauseMembershipAccountObserver
import app.ui.listeners.PauseMembershipBackClickListener
import app.ui.listeners.PauseMembershipFragmentArgs
import app.ui.listeners.PauseMembershipNavObserver
import app.ui.listeners.PauseMembershipPickDateClickListener
import app.ui.listeners.PauseMembershipSkipClickListener
import app.ui.listeners.PauseMembershipStatusObserver
import app.ui.listeners.PauseUpdateResponseObserver
import app.viewmodel.SubscriptionStatusViewModel2
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Calendar

class PauseMembershipFragment : BackstackLoggingFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val navArgs: PauseMembershipFragmentArgs by navArgs()

    var reason: String? = null
    var paused = false

    val viewModel: SubscriptionStatusViewModel2 by viewModel()

    /**
     * The month is passed on unchanged, and values taken from Calendar.MONTH are zero-based, so
     * the formatter receives that form. Because it uses requireView, calling it before the view
     * exists or after it is destroyed throws IllegalStateException.
     */
    fun showPickedDate(year: Int, month: Int, day: Int) {
        val formatted = viewModel.formatPickedDate(year, month, day)
        Timber.d("===> picked date: $year $month $day $formatted")
        requireView().findViewById<TextView>(R.id.pickDate).text = formatted
    }

    /**
     * Built once per fragment instance with a back-reference to this fragment; as a var it can be
     * reassigned.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener = PauseDateSetListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so reason is set before onViewCreated compares it; reason stays nullable.
        reason = navArgs.cancelReason

        // The observers use the fragment, not its view, as lifecycle owner, so they are registered
        // once per fragment instance and removed when the fragment is destroyed.
        viewModel.accountLiveData.observe(this, PauseMembershipAccountObserver(this))
        viewModel.updateResponseLiveData.observe(this, PauseUpdateResponseObserver(this))
        viewModel.membershipStatusLiveData.observe(this, PauseMembershipStatusObserver(this))
        viewModel.navigationEvents.observe(this, PauseMembershipNavObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sent from onCreateView, so it fires again each time the view is recreated, for example
        // on return from the back stack.
        EventTracker.trackEvent("got to cancelation offer screen", null)
        return inflater.inflate(R.layout.fragment_pause_membership, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // events
        requireView().findViewById<ConstraintLayout>(R.id.pickDatePanel).setOnClickListener(PauseDatePickerClickListener(this))
        // Each listener receives this fragment, and their behaviour lives in those classes.
        requireView().findViewById<CardView>(R.id.pauseButton).setOnClickListener(PauseMembershipPickDateClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.closePauseMemebershipButton).setOnClickListener(PauseMembershipBackClickListener(this))
        requireView().findViewById<TextView>(R.id.notInterestedButton).setOnClickListener(PauseMembershipSkipClickListener(this))

        // set default date
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 31) }.run {
            // Adding 31 to DAY_OF_MONTH rolls into later months and years as needed: day 20 of a
            // 30-day month becomes day 21 of the next month.
            showPickedDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
        }

        // The match is exact and case-sensitive, and a null reason goes through orEmpty, so it
        // also hides the message.
        if (!"Over my budget".contentEquals(reason.orEmpty())) {
            // hide budget description for other reasons
            requireView().findViewById<TextView>(R.id.pauseMembershipMessage1).visibility = View.GONE
        }
    }

}
