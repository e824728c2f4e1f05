package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository

/**
 * The success screen's: the stored user, whose shipping address it shows and whom the feedback
 * chat is opened for, and the flag that the rating prompt was shown once.
 */
class FlaggedViewModel(private val appRepository: AppRepository) : ViewModel() {

    var ratingPromptShown = false

    fun getShippingAddress(): LiveData<UserAccountTable> = appRepository.user

    /** The user last read by the screen's observer (null before it arrives). */
    fun getCurrentUser(): UserAccountTable? = appRepository.user.value
}
