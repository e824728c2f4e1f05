package com.lorratro.lorratro.model.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse

/**
 * The REST service and the server answers that several repositories share.
 */
class ApiClient(val apiService: ApiService) {

    private val subscriptionStatusLiveData = MutableLiveData<SubscriptionStatusResponse?>()

    /** The last subscription status the server gave. */
    val subscriptionStatus: LiveData<SubscriptionStatusResponse?> = subscriptionStatusLiveData

    fun updateSubscriptionStatusResponseLiveData(response: SubscriptionStatusResponse) {
        subscriptionStatusLiveData.postValue(response)
    }
}
