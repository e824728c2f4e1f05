/*
 * Passes only Marker events from the bus; one shared instance sits in the companion.
 */
package app.payment

import app.core.Marker
import io.reactivex.functions.Predicate

class ReadyEventFilter : Predicate<Any> {

    override fun test(t: Any): Boolean {
        return t is Marker
    }

    companion object {
        @JvmStatic
        val instance = ReadyEventFilter()
    }
}
