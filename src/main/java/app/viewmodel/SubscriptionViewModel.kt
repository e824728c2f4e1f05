package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.listeners.applySubscriptionStatus
import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.db.ClearSkinFamilyDB
import com.lorratro.lorratro.model.db.RealPeopleDB
import com.lorratro.lorratro.model.db.ReviewsDB
import com.lorratro.lorratro.model.db.SubscriptionDB
import com.lorratro.lorratro.model.db.dao.SubscriptionRepository
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The paywall's data: the stored user and questionnaire, the sales page's images and reviews, and
 * the subscription status the server last gave.
 */
class SubscriptionViewModel(val apiRepository: ApiRepository, val appRepository: AppRepository) : ViewModel(), KoinComponent {
    private val apiClient: ApiClient by inject()

    val userRepository = appRepository
    val subscriptionRepository = SubscriptionRepository()

    /** Sends the push token once the user is there (FcmTokenListener); removed in onCleared. */
    var userLiveData2: Observer<UserAccountTable?>? = null

    fun subscriptionStatus(): LiveData<SubscriptionStatusResponse?> = apiClient.subscriptionStatus

    /** The server's status, applied to the stored user. */
    fun updateStatus(status: SubscriptionStatusResponse) {
        appRepository.user.value?.let { appRepository.saveUser(it.applySubscriptionStatus(status)) }
    }

    /** Hands the sales page's images and reviews to a new view's pagers and list. */
    fun loadData() {
        subscriptionRepository.getSubscriptionImages.value = SubscriptionDB.subscriptionImages
        subscriptionRepository.getRealPeopleImageImages.value = RealPeopleDB.realPeople
        subscriptionRepository.getClearSkinFamilyImages.value = ClearSkinFamilyDB.family
        subscriptionRepository.getReviews.value = ReviewsDB.reviews
    }

    override fun onCleared() {
        userLiveData2?.let { appRepository.user.removeObserver(it) }
        super.onCleared()
    }
}
