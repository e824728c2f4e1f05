/*
 * Watches a Boolean event from checkout and passes CheckoutFragment.StartSubscriptionAction to the
 * event's consumeWithoutValue. A null event does nothing.
 */
package app.ui.listeners

import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.CheckoutFragment
import androidx.lifecycle.Observer

class CheckoutStateObserver(
    private val fragment: CheckoutFragment
) : Observer<Event2<Boolean>> {
    override fun onChanged(event: Event2<Boolean>?) {
        event?.consumeWithoutValue(CheckoutFragment.StartSubscriptionAction(fragment))
    }
}
