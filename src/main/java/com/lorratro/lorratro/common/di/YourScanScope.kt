package com.lorratro.lorratro.common.di

import j0.d.c.a

object YourScanScope: Function1<a, Unit> {
    /**
     * Empty body: adds nothing to the scope it receives.
     */
    override fun invoke(scope: a) {
    }
}
