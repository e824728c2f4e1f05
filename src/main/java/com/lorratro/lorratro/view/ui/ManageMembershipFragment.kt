/*
 * Shows the membership plan list and handles a chosen plan. Each emission of the view model's user
 * live data rebuilds a PlanAdapter from the repository's plans, the selected plan and the user's
 * plan duration, then attaches it to the recycler view with a spaced divider. Plan and cancel
 * clicks go to listener objects that receive this fragment, and handlePlanUpdate shows the
 * confirmation alert.
 */
package com.lorratro.lorratro.view.ui

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LoadingDialog
import app.listeners.navigateSafely
import app.adapters.PlanAdapter
import app.common.ui.DialogHelper
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ManageMembershipCancelClickListener
import app.ui.listeners.ManageMembershipNavigateUpListener
import app.ui.listeners.ManageMembershipPlanListener
import app.viewmodel.MembershipViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ManageMembershipFragment : BackstackLoggingFragment() {
    val viewModel: MembershipViewModel by viewModel()
    /**
     * Assigned only inside the user live data observer, so reading it before the first emission
     * throws UninitializedPropertyAccessException; each emission replaces it with a new adapter.
     */
    lateinit var adapter: PlanAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        EventTracker.trackEvent(
            "got to change plan page",
            null
        )
        return inflater.inflate(R.layout.fragment_manage_membership, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes the plan id, name and amount to the alert along with two empty strings; the confirm
     * lambda hands navigateSafely this fragment's own destination id together with the action to
     * home.
     */
    fun handlePlanUpdate(itemId: String, itemName: String, amount: String) {
        DialogHelper.showAlert(
            context!!,
            itemId,
            itemName,
            amount,
            "",
            "",
            {
                // Back to the home screen once the dialog is confirmed
                findNavController().navigateSafely(
                    R.id.manageMembershipFragment,
                    R.id.action_manageMembershipFragment_to_homeFragment
                )
            },
            false
        )
        // Runs as soon as the alert is shown, not after it is confirmed; the safe call skips the
        // dismissal when no loading dialog instance is returned.
        LoadingDialog.getInstanceOrCreate()?.dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This function is used to initialize the UI and user data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("===> ??? user live data ${viewModel.userLiveData}")
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and registered
        // again by the next onViewCreated; the emitted value is ignored and the data are read from
        // the repositories instead.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            val plans = viewModel.planRepository.plans
            val selectedPlan = viewModel.planRepository.selectedPlan
            val user = viewModel.userRepository.user
            adapter = PlanAdapter(
                plans,
                selectedPlan,
                user?.planDuration,
                ManageMembershipPlanListener(this),
                ManageMembershipCancelClickListener(this)
            )

            val layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            val planRecyclerView = requireView().findViewById<RecyclerView>(R.id.planRecyclerView)
            planRecyclerView.layoutManager = layoutManager

            // 20dp spacer between plan items
            val dividerItemDecoration = DividerItemDecoration(planRecyclerView.context, layoutManager.orientation)
            val drawable = ShapeDrawable()
            // Converts 20dp to pixels and truncates the result, so a density of 2.75 gives 55 px
            // and a density of 1.5 gives 30 px.
            drawable.intrinsicHeight = (20 * context!!.resources.displayMetrics.density).toInt()
            drawable.paint.color = ContextCompat.getColor(context!!, R.color.my_routine_bg)
            dividerItemDecoration.setDrawable(drawable)

            // The pool keeps up to 12 spare views for the view type equal to the
            // item_treatment_package layout id, and the cache holds up to 12 off-screen item views
            // before they move to the pool.
            planRecyclerView.recycledViewPool.setMaxRecycledViews(R.layout.item_treatment_package, 12)
            planRecyclerView.setItemViewCacheSize(12)
            planRecyclerView.addItemDecoration(dividerItemDecoration)
            planRecyclerView.adapter = adapter
            Timber.d("===> ??? adapter list ready")
        })

        requireView().findViewById<RelativeLayout>(R.id.closeChangeMembershipPlan)
            .setOnClickListener(ManageMembershipNavigateUpListener(this))
    }


}
