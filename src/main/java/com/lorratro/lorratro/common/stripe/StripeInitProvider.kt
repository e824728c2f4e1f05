/*
 * Callback that accepts an optional string result and does nothing with it.
 */
package com.lorratro.lorratro.common.stripe

object StripeInitProvider : Function1<String?, Unit> {
    override fun invoke(result: String?) {
    }
}
