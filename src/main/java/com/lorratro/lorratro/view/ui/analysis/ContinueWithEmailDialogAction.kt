/*
 * A MaterialDialog callback that does nothing. The companion's invoke() hands out one shared
 * instance, which is enough because the class holds no state.
 */
package com.lorratro.lorratro.view.ui.analysis

import com.afollestad.materialdialogs.MaterialDialog

class ContinueWithEmailDialogAction : (MaterialDialog) -> Unit  {
    companion object {
        private val instance =
            ContinueWithEmailDialogAction()

        operator fun invoke(): (MaterialDialog) -> Unit {
            return instance
        }
    }

    // The dialog button needs no extra handling
    override fun invoke(p1: MaterialDialog) {
    }
}
