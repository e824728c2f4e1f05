package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

class ResetUpdateViewModel(apiRepository: ApiRepository, appRepository: AppRepository) : SubscriptionViewModelBase(apiRepository, appRepository) {
    init {
        // Clears any stored update response each time this view model is created.
        apiRepository.resetUpdateResponse()
    }

    /**
     * The status fetched once the membership is cancelled, which takes the screen on to the
     * feedback; not the status that other screens fetched before.
     */
    override val subscriptionStatus = MutableLiveData<SubscriptionStatusResponse?>()

    fun getUserAccount(): UserAccountTable? = getCurrentUser()

    fun onSubscriptionCanceled() {
        getCurrentUser()?.token?.let { apiRepository.getSubscriptionStatus(it) { status -> subscriptionStatus.value = status } }
    }
}
