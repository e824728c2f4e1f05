/*
 * When invoked, presses back on the fragment's activity; does nothing if detached.
 */
package com.lorratro.lorratro.view.ui

import app.ui.listeners.CameraPermissionFragment

internal class CameraRationaleCancelAction (private val fragment: CameraPermissionFragment): Function0<Unit> {
    override operator fun invoke() {
        fragment.activity?.onBackPressed()

    }

}
