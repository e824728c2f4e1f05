/*
 * Saves each non-null subscription status into the home view model; a null value passes the
 * nullable cast and is ignored.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomePageSubscriptionObserver(private val homePageFragment: HomePageFragment) :
    Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        val subscriptionStatusResponse = response as SubscriptionStatusResponse?
        subscriptionStatusResponse?.let {
            homePageFragment.homeViewModel.saveSubscriptionStatus(it)
        }
    }
}
