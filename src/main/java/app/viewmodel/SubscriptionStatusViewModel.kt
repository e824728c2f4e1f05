package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The trial extension offer: the trial's end and the next shipment moved to the picked day on the
 * server, then the status fetched again and saved on the stored user, whose update the screen confirms.
 */
class SubscriptionStatusViewModel(apiRepository: ApiRepository, appRepository: AppRepository) :
    SubscriptionViewModelBase(apiRepository, appRepository) {

    val userAccount: LiveData<UserAccountTable> = appRepository.user
    val updateResponse = MutableLiveData<UpdateResponse>()

    /** The day the screen shows, where the date picker opens. */
    val defaultDate: Calendar = Calendar.getInstance()

    /** The day as the server takes it ("MMMM dd, yyyy"); month is zero-based. */
    fun formatDate(year: Int, month: Int, day: Int): String {
        defaultDate.set(year, month, day)
        return SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(defaultDate.time)
    }

    fun extendTrial(date: String) {
        getCurrentUser()?.token?.let { apiRepository.extendTrial(hashMapOf("auth_token" to it, "date" to date)) { updateResponse.value = it } }
    }

    fun refresh() = refreshSubscriptionStatus()
}
