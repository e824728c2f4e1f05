package com.lorratro.lorratro.view.ui.analysis

import b.a.a.c

/**
 * Use where a dialog needs a callback but nothing should happen when it fires.
 */
object NoOpDialogAction : Function1<c, Unit> {
    override fun invoke(p1: c) {
        // Intentionally does nothing.
    }
}
