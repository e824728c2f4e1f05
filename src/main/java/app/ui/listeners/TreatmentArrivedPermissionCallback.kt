/*
 * Receives a Boolean activity result for the treatment-arrived screen and, when it is true,
 * navigates from there to the QR code scanner; a false result does nothing.
 */
package app.ui.listeners

import androidx.activity.result.ActivityResultCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment

class TreatmentArrivedPermissionCallback(val treatmentArrivedFragment: TreatmentArrivedFragment): ActivityResultCallback<Boolean>{

    override fun onActivityResult(result: Boolean) {
        if (result) {
            val action = ActionOnlyNavDirections(R.id.action_hasYourTreatmentArrivedFragment_to_qrCodeScannerFragment)
            // Navigation goes through the activity's nav_host_fragment controller, and is skipped
            // when the fragment has no activity.
            treatmentArrivedFragment.activity?.let {
                it.findNavController(R.id.nav_host_fragment).navigateWithDirections(
                    R.id.hasYourTreatmentArrivedFragment, action)
            }
        }
    }
}
