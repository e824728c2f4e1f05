/*
 * Watches the stored user account. When it becomes null, it starts MainActivity and finishes the
 * hosting activity; a non-null account is only logged.
 */
package app.ui.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.MainActivity
import com.lorratro.lorratro.view.ui.SubscriptionFragment

@Suppress("KDocMissingDocumentation")
class SubscriptionAccountObserver(private val fragment: SubscriptionFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val userAccount = value as UserAccountTable?
        timber.log.Timber.d("getRegistration: $userAccount")
        if (userAccount == null) {
            // Both calls use activity?., so nothing happens when the fragment is detached.
            fragment.activity?.startActivity(Intent(fragment.context, MainActivity::class.java))
            fragment.activity?.finish()
        }
    }
}
