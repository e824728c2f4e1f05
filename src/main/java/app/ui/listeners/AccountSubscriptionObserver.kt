/*
 * Saves each non-null subscription status pushed to the account screen into its view model, then
 * refreshes the shown next shipping date.
 */
package app.ui.listeners

import timber.log.Timber
import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.AccountFragment

class AccountSubscriptionObserver(private val accountFragment: AccountFragment) :
    Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        // A null value passes this nullable cast and is then skipped by let, so nothing is saved
        // or refreshed.
        val subscriptionStatusResponse = response as SubscriptionStatusResponse?
        subscriptionStatusResponse?.let {
            Timber.d("===> subscription status response: $it")
            accountFragment.accountViewModel.saveSubscriptionStatus(it)
            accountFragment.updateNextShippingDate()
        }
    }
}
