/*
 * Predicate that passes only StripeSessionEvent instances from an untyped event stream.
 */
package app.core

import com.lorratro.lorratro.model.StripeSessionEvent
import io.reactivex.functions.Predicate

object StripeSessionEventFilter: Predicate<Any> {

    override fun test(t: Any): Boolean {
        return t is StripeSessionEvent
    }
}
