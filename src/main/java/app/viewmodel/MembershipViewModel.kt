package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppPrefs
import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.dataclass.Supply
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ManageMembershipRepository
import com.lorratro.lorratro.model.repository.PlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The plan list: the plans for the user's country, the user's plan, and a change of plan. */
class MembershipViewModel(
    val planRepository: PlanRepository,
    val manageMembershipRepository: ManageMembershipRepository
) : ViewModel() {

    val userLiveData: LiveData<UserAccountTable> = manageMembershipRepository.getUserLiveData()

    val userRepository: ManageMembershipRepository get() = manageMembershipRepository

    /** The plan and supply last chosen. */
    var plan: Plan? = null
    var supply: Supply? = null

    fun changeMembershipPlan(plan: Plan, supply: Supply): LiveData<ChangeMembershipPlanUpdateResponse?> {
        this.plan = plan
        this.supply = supply
        val result = MutableLiveData<ChangeMembershipPlanUpdateResponse?>()
        viewModelScope.launch {
            result.value = withContext(Dispatchers.IO) { manageMembershipRepository.changeMembershipPlan(plan, supply) }
        }
        return result
    }

    /** True once a cancellation offer was taken (the maintenance plan's answer stores it). */
    fun isAppliedCancellationOffer(): Boolean =
        AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).getBoolean("APPLIED_CANCELATION_OFFER", false)
}
