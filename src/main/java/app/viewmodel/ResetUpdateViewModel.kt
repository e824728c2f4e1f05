package app.viewmodel

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

class ResetUpdateViewModel(apiRepository: ApiRepository, appRepository: AppRepository) : SubscriptionViewModelBase(apiRepository, appRepository) {
    init {
        // Clears any stored update response each time this view model is created.
        apiRepository.resetUpdateResponse()
    }
}
