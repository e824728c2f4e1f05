package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Base of the view models that read the signed-in user: the stored account, read from Room off the
 * main thread at each call (null when nobody is signed in).
 */
open class UserViewModelBase(val appRepository: AppRepository) : ViewModel() {

    @get:JvmName("currentUserValue")
    val currentUser: UserAccountTable?
        get() = getCurrentUser()

    fun getCurrentUser(): UserAccountTable? = runBlocking(Dispatchers.IO) { appRepository.getUserSync() }

    /** The stored account as Room emits it. */
    fun loadUserLiveData(): LiveData<UserAccountTable> = appRepository.user
}
