package app.viewmodel

import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.core.AppPrefs
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository

/** The cancellation reasons: the reason chosen, and the screen it leads to. */
class UserQuestionnaireViewModel(appRepository: AppRepository) : UserViewModelBase(appRepository) {

    val user: UserAccountTable? get() = getCurrentUser()

    val navigationEvents = MutableLiveData<NavDirections>()

    /** Kept as CANCELATION_REASON in the default preferences, where the cancel and the feedback read it. */
    fun saveCancelReason(reason: String) {
        PreferenceManager.getDefaultSharedPreferences(AppPrefs.context).edit().putString("CANCELATION_REASON", reason).apply()
    }
}
