package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ui.Event2
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.UserLocalDataSource

/**
 * The selfie-light promo after the kit's QR code: its buttons' taps (hint: the brand's page,
 * result: on to the subscriber screen), the second button's text and the logged-in user.
 */
class FaceScanViewModel(private val userLocalDataSource: UserLocalDataSource) : ViewModel() {

    @JvmField val hint = MutableLiveData<Event2<Any>>()
    @JvmField val result = MutableLiveData<Event2<Any>>()
    @JvmField val secondButtonText = MutableLiveData<String>()
    @JvmField val hideLogo = MutableLiveData<Boolean>()

    // The promo images' URLs; nothing in the app sets them, so the image stays hidden
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()

    // The promo test's variation: none is assigned in this app
    val retryLimit: Int? = null

    fun loadUserAccount(): UserAccountTable? = userLocalDataSource.getLoggedInUser()
}
