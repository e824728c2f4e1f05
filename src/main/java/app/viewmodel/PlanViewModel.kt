package app.viewmodel

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

/** The maintenance plan offer: the plan changed on the server. */
class PlanViewModel(appRepository: AppRepository, val apiRepository: ApiRepository) : UserViewModelBase(appRepository) {

    fun changeToMaintenancePlan() {
        getCurrentUser()?.token?.let { apiRepository.changeToMaintenancePlan(hashMapOf("auth_token" to it)) }
    }
}
