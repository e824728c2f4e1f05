package app.ui.listeners

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.common.ui.DialogHelper
import com.lorratro.lorratro.view.ui.CameraRationaleOkAction
import com.lorratro.lorratro.view.ui.CameraRationaleCancelAction
import org.opencv.android.CameraBridgeViewBase

/**
 * Base of the camera screens: asks for the camera permission each time the screen starts; once it
 * is granted, PermissionGrantedObserver lets the OpenCV camera views start.
 */
open class CameraPermissionFragment : Fragment() {

    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission(), PermissionGrantedObserver(this))

    /** The OpenCV camera views that wait for the permission. */
    open fun getSelectedItems(): List<CameraBridgeViewBase> = emptyList()

    override fun onStart() {
        super.onStart()
        requestCameraPermission()
    }

    /**
     * When Android says a reason is due, a dialog explains first: "Ok" asks again, "Cancel" leaves
     * the screen.
     */
    fun requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            DialogHelper.showConfirmDialog(requireContext(),
                    "We'll need access to your camera in order to scan your skin",
                    "Please grant permission to use the Camera so that you can take the selfie for your skin analysis.", "Ok",
                    "Cancel", CameraRationaleOkAction(this), CameraRationaleCancelAction(this))
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
