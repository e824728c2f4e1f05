/*
 * When invoked, launches the fragment's permission launcher to request the camera permission from
 * the user.
 */
package com.lorratro.lorratro.view.ui

import android.Manifest
import app.ui.listeners.CameraPermissionFragment

internal class CameraRationaleOkAction (private val fragment: CameraPermissionFragment): Function0<Unit> {
    override operator fun invoke() {
        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)

    }

}
