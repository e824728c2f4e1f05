/*
 * Shows a rewards screen. onCreateView only inflates the layout, and onViewCreated does the
 * binding once the view exists, because requireView() throws before then. The current user from
 * the Koin-supplied view model fills the days-until-next-shipment label. The view model's
 * rewardData fills the title, message, credit and circular progress views. The close button gets a
 * back listener, and a page-visit event is recorded.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import app.listeners.daysUntilNextShipment
import app.ui.listeners.RewardsBackClickListener
import app.viewmodel.RewardViewModel

import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker

import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardsFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first access, so the view model is first created inside
     * onViewCreated.
     */
    val rewardsViewModel: RewardViewModel by viewModel()

    override

    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rewards, container, false)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val daysUntilTextview = requireView().findViewById<TextView>(R.id.days)
        val userAccountTable = rewardsViewModel.getCurrentUser()

        // Null when there is no current user; otherwise the value comes from the imported
        // daysUntilNextShipment extension.
        val dateUntilOutstanding = userAccountTable?.let { it.daysUntilNextShipment }

        // Three cases: no user gives an empty label, a count of 0 gives "Few hours", and any other
        // count such as 3 gives "3 days".
        daysUntilTextview.text = if (userAccountTable == null) {
            ""
        } else if (dateUntilOutstanding != 0) {
            // -99 is shown when no day count is available
            "${dateUntilOutstanding ?: -99} days"
        } else "Few hours"
        val rewardData = rewardsViewModel.rewardData

        requireView().findViewById<TextView>(R.id.rewardTitle).text = rewardData.title
        requireView().findViewById<TextView>(R.id.rewardDetailMessage).text = rewardData.detailMessage
        requireView().findViewById<TextView>(R.id.youtNextTextView).text = rewardData.nextMessage
        requireView().findViewById<TextView>(R.id.rewardAmount).text = rewardData.credits
        requireView().findViewById<CircularProgressIndicator>(R.id.progress_bar)
            .setCurrentProgress(rewardData.progress)
        // Asks the indicator to redraw after its progress has been set.
        requireView().findViewById<CircularProgressIndicator>(R.id.progress_bar).invalidate()

        requireView().findViewById<RelativeLayout>(R.id.closeReward)
            .setOnClickListener(RewardsBackClickListener(this))

        // Runs each time the view is created, so coming back to this fragment with a new view
        // records the event again.
        EventTracker.trackEvent("got to rewards page", null)
    }
}
