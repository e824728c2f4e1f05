package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.listeners.applySubscriptionStatus
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import kotlinx.coroutines.launch

/**
 * The user's screens that show the subscription: the server's status, fetched again on request,
 * and its fields saved on the stored user.
 */
open class SubscriptionViewModelBase(val apiRepository: ApiRepository, appRepository: AppRepository) :
    UserViewModelBase(appRepository) {

    open val subscriptionStatus: LiveData<SubscriptionStatusResponse?> = apiRepository.subscriptionStatus

    fun refreshSubscriptionStatus() {
        viewModelScope.launch { apiRepository.refreshSubscriptionStatus() }
    }

    /** The status's fields on the stored user, saved in Room. */
    fun saveSubscriptionStatus(status: SubscriptionStatusResponse) {
        getCurrentUser()?.let { appRepository.saveUser(it.applySubscriptionStatus(status)) }
    }
}
