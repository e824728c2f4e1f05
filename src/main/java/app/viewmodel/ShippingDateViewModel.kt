package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.ManageMembershipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Change the next shipping date: the picked date sent to the server, then the status refreshed. */
class ShippingDateViewModel(
    apiRepository: ApiRepository,
    appRepository: AppRepository,
    private val manageMembershipRepository: ManageMembershipRepository
) : SubscriptionViewModelBase(apiRepository, appRepository) {

    private val updateResponse = MutableLiveData<UpdateResponse?>()

    fun getUpdateResponse(): LiveData<UpdateResponse?> = updateResponse

    /** The picked day as the next shipment date is written ("MMMM dd, yyyy"); month is zero-based. */
    fun formatPickedDate(year: Int, month: Int, day: Int): String =
        SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(Calendar.getInstance().apply { set(year, month, day) }.time)

    fun changeShippingDate(date: String) {
        viewModelScope.launch {
            updateResponse.value = withContext(Dispatchers.IO) { manageMembershipRepository.changeShippingDate(date) }
        }
    }

    fun refresh() = refreshSubscriptionStatus()
}
