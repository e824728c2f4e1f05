/*
 * A no-argument callback that does nothing, for dialogs needing no response.
 */
package com.lorratro.lorratro.view.ui

object EmptyDialogAction : Function0<Unit> {
    override fun invoke(): Unit {

    }
}
