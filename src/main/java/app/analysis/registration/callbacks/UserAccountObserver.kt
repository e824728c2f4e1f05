/*
 * Copies each non-null user record into the scan fragment's view model, leaving the previous user
 * in place when null arrives.
 */
package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment

class UserAccountObserver(private val fragment: YourScanFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        val user: UserAccountTable? = t as UserAccountTable?
        if (user != null) {
            fragment.viewModel.user = user
        }
    }
}
