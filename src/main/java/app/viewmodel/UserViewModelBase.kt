package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository

/** A view model of a member's screen: the stored user, kept as Room last handed it over. */
open class UserViewModelBase(val appRepository: AppRepository) : ViewModel() {

    /** Null until the user stream has delivered the stored user. */
    var currentUser: UserAccountTable? = null

    @JvmName("readCurrentUser")
    fun getCurrentUser(): UserAccountTable? = currentUser

    /** The stored user; each value is kept as [currentUser] before observers see it. */
    fun loadUserLiveData(): LiveData<UserAccountTable> = Transformations.map(appRepository.user) {
        currentUser = it
        it
    }
}
