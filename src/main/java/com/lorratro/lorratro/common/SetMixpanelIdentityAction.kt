/*
 * Run in the background by EventTracker.setMixpanelIdentity, it points both event tracking and the
 * people profile at Mixpanel's current distinct id.
 */
package com.lorratro.lorratro.common

import org.jetbrains.anko.AnkoAsyncContext

internal object SetMixpanelIdentityAction : (AnkoAsyncContext<*>) -> Unit {
    override fun invoke(ctx: AnkoAsyncContext<*>) {
        EventTracker.mixpanel.apply {
            identify(EventTracker.mixpanel.distinctId)
            people.identify(EventTracker.mixpanel.distinctId)
        }
    }
}
