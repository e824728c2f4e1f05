package com.lorratro.lorratro.common

import j0.b.a.c

internal object SetMixpanelIdentityAction : (c<*>) -> Unit {
    override fun invoke(ctx: c<*>) {
        EventTracker.mixpanel.apply {
            n(EventTracker.mixpanel.j(), true)
            i_2.a(EventTracker.mixpanel.j())
        }
    }
}
