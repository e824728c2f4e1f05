package app.viewmodel

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.db.table.UserAccountTable

/** Sends the device's push token to the server for the stored user, once, then stops observing. */
class TokenUpdateObserver(private val token: String, private val viewModel: SubscriptionViewModel) : Observer<UserAccountTable?> {
    override fun onChanged(user: UserAccountTable?) {
        user ?: return
        viewModel.apiRepository.updateUser(user.id, LorraTroParams().apply { put("fcm_token", token) })
        viewModel.appRepository.user.removeObserver(this)
    }
}
