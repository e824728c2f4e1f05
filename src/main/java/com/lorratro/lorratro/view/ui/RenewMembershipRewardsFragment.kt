/*
 * Shows reward details from the reward view model and offers a button to renew membership; the
 * renew membership view model reports the outcome. Both view models are created lazily.
 * membershipViewModel is public so the listener and observer classes that hold the fragment can
 * use it, while rewardsViewModel stays private. onCreate subscribes to reactivated and
 * errorMessage with the fragment as owner, and onViewCreated fills three text views and attaches
 * the renew click listener.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.listeners.RenewMembershipObserver
import app.ui.listeners.RenewRewardsClickListener
import app.ui.listeners.RenewRewardsErrorObserver
import app.viewmodel.RewardViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.viewmodel.RenewMembershipViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RenewMembershipRewardsFragment : Fragment() {
    // View models bound to this fragment's view model store, created on first use
    private val rewardsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RewardViewModel>()
    }
    val membershipViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RenewMembershipViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        membershipViewModel.reactivated.observe(this, RenewMembershipObserver(this))
        membershipViewModel.errorMessage.observe(this, RenewRewardsErrorObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_renew_membership_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reward data is read once each time the view is created. The text views are not bound to
        // it, so they only pick up new values when the view is rebuilt.
        val viewModelData = rewardsViewModel.getRewardData()
        view.findViewById<TextView>(R.id.rewardTitle).text = viewModelData.title
        view.findViewById<TextView>(R.id.rewardDetailMessage).text =  viewModelData.detailMessage
        view.findViewById<TextView>(R.id.rewardAmount).text =  viewModelData.credits

        view.findViewById<RelativeLayout>(R.id.renewMembershipButton)
            .setOnClickListener(RenewRewardsClickListener(this))

    }
}
