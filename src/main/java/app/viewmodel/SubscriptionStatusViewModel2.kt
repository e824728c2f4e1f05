package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The pause offer: the next shipment moved to the picked day on the server, then the status fetched
 * again and saved on the stored user, whose update the screen confirms.
 */
class SubscriptionStatusViewModel2(apiRepository: ApiRepository, appRepository: AppRepository) :
    SubscriptionViewModelBase(apiRepository, appRepository) {

    val accountLiveData: LiveData<UserAccountTable> = appRepository.user
    val updateResponseLiveData = MutableLiveData<UpdateResponse>()
    val membershipStatusLiveData = MutableLiveData<SubscriptionStatusResponse>()
    val navigationEvents = MutableLiveData<NavDirections>()

    val user: UserAccountTable? get() = getCurrentUser()
    val questionnaire: QuestionnaireTable? get() = runBlocking(Dispatchers.IO) { appRepository.getQuesstionnare() }

    /** The day the screen shows, where the date picker opens. */
    val currentDate: Calendar = Calendar.getInstance()

    /** The day as the server takes it ("MMMM dd, yyyy"); month is zero-based. */
    fun formatPickedDate(year: Int, month: Int, day: Int): String {
        currentDate.set(year, month, day)
        return SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(currentDate.time)
    }

    fun setShippingDate(date: String) {
        user?.token?.let { apiRepository.pauseMembership(hashMapOf("auth_token" to it, "date" to date)) { updateResponseLiveData.value = it } }
    }

    fun postPauseOrder() {
        user?.token?.let { apiRepository.getSubscriptionStatus(it) { status -> membershipStatusLiveData.value = status } }
    }

    fun setSubscriptionStatus(status: SubscriptionStatusResponse) = saveSubscriptionStatus(status)
}
