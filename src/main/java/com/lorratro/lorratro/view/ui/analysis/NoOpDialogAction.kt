/*
 * A single shared instance usable wherever a (MaterialDialog) -> Unit callback is expected;
 * invoking it has no effect.
 */
package com.lorratro.lorratro.view.ui.analysis

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogAction : Function1<MaterialDialog, Unit> {
    override fun invoke(p1: MaterialDialog) {
        // Intentionally does nothing.
    }
}
