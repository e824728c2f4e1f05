/*
 * Reacts to the account screen's user record. With no record, it sends the user to MainActivity
 * and closes the current activity. With a record, it stores the record on the fragment, greets the
 * user by first name and refreshes the shipping date and subscription buttons.
 */
package app.ui.listeners

import timber.log.Timber
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.AccountFragment
import com.lorratro.lorratro.view.ui.MainActivity

class AccountUserObserver(private val accountFragment: AccountFragment) : Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        val userAccountTable = response as UserAccountTable?
        // here is nullable. if null, go to main page
        Timber.d("===> user account table response: $userAccountTable")
        if (userAccountTable == null) {
            val launchIntent = Intent(accountFragment.context!!, MainActivity::class.java)
            accountFragment.activity?.startActivity(launchIntent)
            accountFragment.activity?.finish()
        } else {
            accountFragment.user = userAccountTable
            // Reads full_name from the current value of the view model's user LiveData, not from
            // the response.
            accountFragment.accountViewModel.loadUserLiveData().value?.full_name.apply {
                // Takes the first space-separated token: "Ana Maria Lopez" gives "Ana", and a null
                // name stays null.
                val displayName = this?.split(" ")?.get(0)
                accountFragment.requireView().findViewById<TextView>(R.id.greetings).text =
                    accountFragment.getString(
                        R.string.hi_user, displayName
                    )
            }
            accountFragment.updateNextShippingDate()
            accountFragment.updateSubscriptionButtons()
        }
    }
}
