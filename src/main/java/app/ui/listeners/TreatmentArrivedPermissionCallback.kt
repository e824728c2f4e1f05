package app.ui.listeners

import androidx.activity.result.ActivityResultCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.NavigationUtils
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment

class TreatmentArrivedPermissionCallback(val treatmentArrivedFragment: TreatmentArrivedFragment): ActivityResultCallback<Any?>{

    override fun onActivityResult(result: Any?) {
        // The result must be a Boolean; any other value makes the cast throw.
        val isGranted = result as Boolean

        // If permission is denied, the user stays on this screen.
        if (isGranted) {
            val action = ActionOnlyNavDirections(R.id.action_hasYourTreatmentArrivedFragment_to_qrCodeScannerFragment)
            // With no activity attached, nothing happens. The nav controller comes from the
            // activity's nav_host_fragment.
            treatmentArrivedFragment.activity?.let {
                NavigationUtils.navigateFrom(it.findNavController(R.id.nav_host_fragment),
                    R.id.hasYourTreatmentArrivedFragment, action)
            }
        }
    }
}
