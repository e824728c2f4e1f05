/*
 * Handles a tap that asks for camera access. If the platform reports that a rationale should be
 * shown, a confirm dialog first explains why the camera is needed, and ShowRationaleDialogAction
 * handles its confirm button. Otherwise the fragment's permission launcher requests the CAMERA
 * permission straight away.
 */
package app.ui.listeners

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import app.common.ui.DialogHelper
import com.lorratro.lorratro.view.ui.ShowRationaleDialogAction
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment

class CameraPermissionClickListener(private val treatmentArrivedFragment: TreatmentArrivedFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(treatmentArrivedFragment.requireActivity(), Manifest.permission.CAMERA)) {
            DialogHelper.showConfirmDialog(treatmentArrivedFragment.requireContext(),
                    "We'll need access to your camera in order to scan the QR code",
                    "Please grant permission to use the Camera so that you can scan the QR code and start the treatment.", "Ok",
                    "Cancel", ShowRationaleDialogAction(treatmentArrivedFragment), null)
        } else {
            // The null second argument is the launch options, so the request uses default activity
            // options.
            treatmentArrivedFragment.permissionLauncher.launch(Manifest.permission.CAMERA, null)
        }
    }
}
