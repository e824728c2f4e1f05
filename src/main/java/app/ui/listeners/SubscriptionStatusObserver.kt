/*
 * Observer that passes each SubscriptionStatusResponse it receives to the main view model's
 * updateStatus; null and values of other types are dropped.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionStatusObserver(private val fragment: SubscriptionFragment) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val data = data as? SubscriptionStatusResponse
        data?.let { fragment.mainViewModel.updateStatus(it) }
    }
}
