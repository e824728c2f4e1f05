/*
 * Only a stored user with a token marks the sheet's user as fetched, posts a StripeSessionEvent on
 * the EventBus and asks the sheet to navigate if ready. A null user or token returns early.
 */
package app.login.listeners

import androidx.lifecycle.Observer
import app.core.EventBus
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class UserAccountObserver(private val sheet: LoginBottomSheet) : Observer<UserAccountTable?> {

    override fun onChanged(user: UserAccountTable?) {
        if (user?.token != null) {
            sheet.userFetched = true
            EventBus.post(StripeSessionEvent(user))
        } else return
        sheet.navigateIfReady()
    }

}
