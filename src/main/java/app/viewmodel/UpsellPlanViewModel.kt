package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ui.Event2
import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.repository.ManageMembershipRepository
import com.lorratro.lorratro.model.repository.PlanRepository

/**
 * The plan upsell (PlanUpsellFragment, bound by UpsellPlansBinding): the monthly plan kept
 * ([planLiveData]) or the two-month supply chosen ([membershipLiveData]), which changes the plan.
 */
class UpsellPlanViewModel(val planRepository: PlanRepository, private val manageMembershipRepository: ManageMembershipRepository) : ViewModel() {
    val planLiveData = MutableLiveData<Event2<Boolean>>()
    val membershipLiveData = MutableLiveData<Event2<Boolean>>()
    /** True while the plan change is on its way. */
    val loadingState = MutableLiveData<Boolean>()

    /** The plan with its two-month supply (the second). */
    suspend fun changePlan(plan: Plan): ChangeMembershipPlanUpdateResponse =
        manageMembershipRepository.changeMembershipPlan(plan, plan.supplies[1])
}
