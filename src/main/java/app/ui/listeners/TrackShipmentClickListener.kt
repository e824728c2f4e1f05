/*
 * Opens tracking for the latest past shipment in a web view. The click is tracked. The first past
 * shipment is read from the shipping repository's current shipmentStatus value. Its tracking URL
 * is made to start with https before navigating.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.Shipment
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment

class TrackShipmentClickListener(val treatmentArrivedFragment: TreatmentArrivedFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent("clicked on track shipment", null)

        // Only the value already held is read; if no status has loaded, the tap does nothing
        // beyond tracking.
        val shipmentStatus = treatmentArrivedFragment.viewModel.shippingRepository.shipmentStatus.value
        var shipment:Shipment? = null
        shipmentStatus?.let { status ->
            status.pastShipments?.let {
                if (it.isNotEmpty()) {
                    // Index 0 of pastShipments is used, and only when the list is non-empty.
                    shipment = status.pastShipments!![0]
                }
            }
        }
        shipment?.let { shipment ->
            var trackingUrl = shipment.tracking_url ?: ""
            trackingUrl = if (!trackingUrl.startsWith("https://")) {
                if (trackingUrl.startsWith("http://")) trackingUrl.replace("http://", "https://") // upgrade to https
                else "https:$trackingUrl"
            } else {
                trackingUrl
            }
            val action = ActionHasYourTreatmentArrivedFragmentToWebviewFragment(trackingUrl, null)
            // The current destination id is passed with the action to navigateWithDirections.
            treatmentArrivedFragment.findNavController().navigateWithDirections(R.id.hasYourTreatmentArrivedFragment, action)
        }
    }
}
