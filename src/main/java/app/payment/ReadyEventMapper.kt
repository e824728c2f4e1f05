/*
 * Casts a bus event to Marker, following ReadyEventFilter in the manager's chain.
 */
package app.payment

import app.core.Marker
import io.reactivex.functions.Function

class ReadyEventMapper : Function<Any, Marker> {
    override fun apply(t: Any): Marker {
        return t as Marker
    }

    companion object {
        @JvmStatic
        val instance = ReadyEventMapper()
    }
}
