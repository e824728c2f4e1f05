/*
 * Invoking it asks for camera permission through the fragment's launcher, whose registered
 * callback handles the answer.
 */
package com.lorratro.lorratro.view.ui

import android.Manifest

class ShowRationaleDialogAction( val fragment : TreatmentArrivedFragment ) : () -> Unit {
    override fun invoke(){
        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
