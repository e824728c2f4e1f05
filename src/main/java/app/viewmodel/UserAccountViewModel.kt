package app.viewmodel

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

class UserAccountViewModel(private val appRepository: AppRepository, private val apiRepository: ApiRepository) : ViewModel() {
    var userAccount: UserAccountTable? = null
    init {
         // Reads the current user once; stays null if not loaded yet and is not refreshed
         // afterwards.
         val x = appRepository.getUser().value
        if (x != null) {
            userAccount = x
        }
    }
}
