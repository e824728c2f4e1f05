/*
 * Copies each non-null UserAccountTable value into the fragment's userAccount field; a null value
 * leaves the previous account in place.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.SubscriptionFragment

//Observe when user changes
class SubscriptionUserObserver(private val fragment: SubscriptionFragment): Observer<Any?> {

    override fun onChanged(p0: Any?) {
        val result = p0 as UserAccountTable?
        result?.let {
            fragment.userAccount = it
        }
    }
}
