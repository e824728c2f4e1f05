package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

class UserAccountViewModel(private val appRepository: AppRepository, private val apiRepository: ApiRepository) : ViewModel() {
    /** The stored user, read at each call (the student plan's request takes its token). */
    val user: UserAccountTable? get() = runBlocking(Dispatchers.IO) { appRepository.getUserSync() }

    /** The server calls: the student plan's discounted plan. */
    val repository: ApiRepository get() = apiRepository

    var userAccount: UserAccountTable? = null
    init {
         // Reads the current user once; stays null if not loaded yet and is not refreshed
         // afterwards.
         val x = appRepository.user.value
        if (x != null) {
            userAccount = x
        }
    }
}
