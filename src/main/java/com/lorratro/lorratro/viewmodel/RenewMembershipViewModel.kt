/*
 * Drives a membership reactivation screen on top of SubscriptionViewModelBase. showContent comes
 * from the stored user's subscribed flag. reactivateMembership sends the current user's token to
 * ManageMembershipRepository and reports the result through loading, reactivated and errorMessage,
 * recording an analytics event for both success and failure.
 */
package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.viewmodel.SubscriptionViewModelBase
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.ManageMembershipRepository
import kotlinx.coroutines.launch

class RenewMembershipViewModel(val manageMembershipRepository: ManageMembershipRepository, apiRepository: ApiRepository, appRepository: AppRepository) : SubscriptionViewModelBase(apiRepository, appRepository) {

    val errorMessage = MutableLiveData<String>()
    val reactivated = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    /** The renew screen's content, shown while the stored membership is not active. */
    @JvmField
    val showContent: LiveData<Boolean> = appRepository.user.map { it?.subscribed == false }

    fun reactivateMembership() {
        // With no current user or token, this returns before launching, so loading is never set
        // and no event is tracked.
        val token = getCurrentUser()?.token?:return

        viewModelScope.launch {
            loading.value = true
            val response = manageMembershipRepository.renewMembership(token)
            // Success sets reactivated to true, and failure copies the response's error message
            // into errorMessage. Both paths set loading back to false.
            if (response.success) {
                EventTracker.instance.trackEvent("reactivated subscription", null)
                reactivated.value = true
                loading.value = false
            } else {
                errorMessage.value = response.error_message
                loading.value = false
                EventTracker.instance.trackEvent(
                    "failed to reactivate",
                    mapOf("error" to response.error_message)
                )
            }
        }


    }
}
