package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import app.viewmodel.UserViewModelBase
import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.CheckoutRepository

/**
 * Checkout: the stored account, its update once the subscription has started, and the subscription
 * status the server gives then.
 */
class CheckoutViewModel(
    appRepository: AppRepository,
    val checkoutRepository: CheckoutRepository,
    apiClient: ApiClient
) : UserViewModelBase(appRepository) {

    val userAccountLiveData: LiveData<UserAccountTable> = appRepository.user

    val subscriptionStatusResponse: LiveData<SubscriptionStatusResponse?> = apiClient.subscriptionStatus
}
