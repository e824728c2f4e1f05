package app.viewmodel

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

/** Edit email: the stored user whose email the screen sends to the server and saves. */
class UserViewModel(val apiRepository: ApiRepository, val appRepository: AppRepository) : ViewModel() {
    var user: UserAccountTable? = null
}
