/*
 * Starts a plan change from the upsell screen. It sets the loading flag, looks up the two-month
 * plan, and hands an observer bound to the fragment's view lifecycle either the change result or a
 * failure response built in advance.
 */
package com.lorratro.lorratro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.listeners.PlanUpsellChangeObserver
import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse

internal class ChangePlanAction(private val fragment: PlanUpsellFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.loadingState.value = true
            val plan = viewModel.planRepository.getTwoMonthsPlanForUsAndUk()
            val response = ChangeMembershipPlanUpdateResponse(success = false, error = "Plan is not available!")
            // With no plan found, a LiveData already holding the failure response is used instead,
            // so the observer gets an answer either way.
            val activeMembership = plan?.let {
                // The builder block runs only once the LiveData has an active observer, and it
                // runs in the view model scope's context.
                liveData(viewModel.viewModelScope.coroutineContext) {
                    emit(viewModel.changePlan(it))
                }
            } ?: MutableLiveData(response)
            val lifecycleOwner = fragment.viewLifecycleOwner
            activeMembership.observe(lifecycleOwner, PlanUpsellChangeObserver(fragment))
        }
    }
}
