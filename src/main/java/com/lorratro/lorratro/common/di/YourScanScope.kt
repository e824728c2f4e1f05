/*
 * Empty scope body for the YourScanFragment scope, so that scope declares no definitions of its
 * own.
 */
package com.lorratro.lorratro.common.di

import org.koin.dsl.ScopeDSL

object YourScanScope: Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
    }
}
