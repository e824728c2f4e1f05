/*
 * Identity mapping: each item comes back unchanged, still typed as Any.
 */
package app.core

import io.reactivex.functions.Function

object StripeSessionEventMapper: Function<Any, Any> {

    override fun apply(t: Any): Any {
        return t
    }
}
