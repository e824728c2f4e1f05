package app.ui.listeners

import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.CheckoutEventListener
import com.lorratro.lorratro.view.ui.CheckoutFragment
import e.t.z_2

class CheckoutStateObserver(
    private val fragment: CheckoutFragment
) : z_2<Event2<*>> {
    override fun onChanged(event: Event2<*>?) {
        // Null events are ignored; each event gets a new CheckoutEventListener.
        event?.consumeWithoutValue(CheckoutEventListener(fragment))
    }
}
