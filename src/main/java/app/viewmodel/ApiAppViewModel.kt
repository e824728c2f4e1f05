package app.viewmodel

import com.lorratro.lorratro.common.SessionManager
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

/** The account screen: the user, the subscription status and log-out. */
class ApiAppViewModel(apiRepository: ApiRepository, appRepository: AppRepository) :
    SubscriptionViewModelBase(apiRepository, appRepository) {

    fun doLogout(): Boolean? = SessionManager.doLogout()
}
