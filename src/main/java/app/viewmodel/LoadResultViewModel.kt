package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ui.Event2
import com.lorratro.lorratro.model.repository.UserLocalDataSource

/**
 * The QR scanner's outcomes, each posted once: the kit activated (saveResult, or loadResult where
 * the promo is offered) or a wrong code (deleteResult).
 */
class LoadResultViewModel(private val userLocalDataSource: UserLocalDataSource) : ViewModel() {

    val saveResult = MutableLiveData<Event2<Any>>()
    val loadResult = MutableLiveData<Event2<Any>>()
    val deleteResult = MutableLiveData<Event2<Any>>()

    fun getCurrentUserCountryCode(): String? = userLocalDataSource.getLoggedInUser()?.country_code
}
