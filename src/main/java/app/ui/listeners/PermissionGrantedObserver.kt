package app.ui.listeners

import androidx.activity.result.ActivityResultCallback

class PermissionGrantedObserver(private val fragment: CameraPermissionFragment) :
    ActivityResultCallback<Boolean> {
    private var askedAgain = false

    override fun onActivityResult(isGranted: Boolean) {
        // Each non-null camera view is told the permission is granted, which may start it.
        if (isGranted) {
            fragment.getSelectedItems()?.let {
                for (query in it) {
                    query?.also { query ->
                        query.setCameraPermissionGranted()
                    }
                }
            }
        } else {
            // A first denial asks for the permission again; a repeated denial stops.
            if (!askedAgain) {
                askedAgain = true
                fragment.requestCameraPermission()
            }
        }
    }
}
