/*
 * Runs the plan upsell screen. It inflates a data-bound layout, gives the layout the view model,
 * and observes the plan, the membership and the loading flag. User choices go to small action
 * objects. Keeping the monthly plan or the two-month click navigates to the shipping address,
 * while changing to the two-month plan starts ChangePlanAction, whose result is reported in a
 * title-and-message dialog.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.ui.DialogData
import app.databinding.BaseSettingsBinding as FragmentPlanUpsellBinding
import app.listeners.PlanUpsellBillingObserver
import app.listeners.PlanUpsellDialogObserver
import app.listeners.PlanUpsellObserver
import app.listeners.showTitleMessageDialog
import app.viewmodel.UpsellPlanViewModel as PlanUpsellViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This fragment is used when a user jumps on a screen to subscribe the Plan.
 */
class PlanUpsellFragment : Fragment() {

    /**
     * Public because ChangePlanAction reaches into it for the loading flag, the plan repository
     * and changePlan.
     */
    val viewModel by viewModel<PlanUpsellViewModel>()

    companion object {
        const val DEFAULT_ID = 0
    }

    private lateinit var binding: FragmentPlanUpsellBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentPlanUpsellBinding>(
        inflater, R.layout.fragment_plan_upsell,
        container,
        false
    ).run {
        // The binding is stored here and configured in onViewCreated, so nothing may use it before
        // onCreateView has run.
        binding = this
        root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the owner lets the bound LiveData expressions follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.planLiveData.observe(viewLifecycleOwner, PlanUpsellObserver(fragment = this@PlanUpsellFragment))
        viewModel.membershipLiveData.observe(viewLifecycleOwner, PlanUpsellDialogObserver(fragment = this@PlanUpsellFragment))
        viewModel.loadingState.observe(viewLifecycleOwner, PlanUpsellBillingObserver(fragment = this@PlanUpsellFragment))
    }

    /** The monthly plan kept: on to the shipping address. */
    fun keepMonthlyPlan() = PlanUpsellNavigation(this).invoke()

    /** The two-month supply chosen: the plan changes. */
    fun changeToTwoMonthsPlan() = ChangePlanAction(this).invoke()

    fun onTwoMonthsClickedAction() = PlanUpsellNavigation(this).invoke()

    /** The plan change's answer; its button runs [onDialogRefresh]. */
    fun showDialog(dialogData: DialogData, onDialogRefresh: () -> Unit) =
        showTitleMessageDialog(dialogData, { it.dismiss(); onDialogRefresh() })
}
