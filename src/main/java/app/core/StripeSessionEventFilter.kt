package app.core

import com.lorratro.lorratro.model.StripeSessionEvent

object StripeSessionEventFilter: b0.c.n.f<Any> {

    /**
     * Lets only StripeSessionEvent instances through and rejects every other object.
     */
    override fun test(t: Any): Boolean {
        return t is StripeSessionEvent
    }
}
