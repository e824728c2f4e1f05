/*
 * Shows the screen for an arrived treatment, with a track-shipment button, a scan button that
 * leads into the camera permission flow, and a line giving the user's shipping duration. The
 * permission launcher is registered in a property initializer, at construction, because the
 * activity-result API needs registration before the fragment is created. ShowRationaleDialogAction
 * later launches it through this fragment. When the view is created, the fragment asks the
 * repository for the shipment status. The observer set up in onCreate then reacts when the status
 * LiveData changes.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.listeners.CameraPermissionClickListener
import app.ui.listeners.TrackShipmentClickListener
import app.ui.listeners.TreatmentArrivedPermissionCallback
import app.viewmodel.ShippingViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.ShipmentStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TreatmentArrivedFragment : Fragment() {

    val viewModel: ShippingViewModel by viewModel()

    companion object {
        const val REQUEST_CODE = 0
    }

    // activity result

    val permissionLauncher : ActivityResultLauncher<String> = registerForActivityResult( RequestPermission(), TreatmentArrivedPermissionCallback(this) )

    // fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.shippingRepository.shipmentStatus.observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                // The observer is typed Any?, so the value is cast to a nullable ShipmentStatus
                // before its fields are read.
                val shipmentStatus:ShipmentStatus? = o as ShipmentStatus?
                Timber.d("===> shipment status observed " + shipmentStatus)
                // Only the first entry of pastShipments is checked. A null status, a null list or
                // an empty list leaves the button as the layout defines it.
                if ((shipmentStatus != null) && ( shipmentStatus.pastShipments != null) && (shipmentStatus.pastShipments!!.isNotEmpty())){
                    if ((shipmentStatus.pastShipments!![0].tracking_code != null) && (shipmentStatus.pastShipments!![0].tracking_url != null)){
                        // This code only ever shows the button. It does not hide it when a later
                        // status lacks tracking data.
                        requireView().findViewById<TextView>(R.id.btn_treatment_arrived_track_shipment).visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun onCreateView( inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle? ) : View? {
            Timber.d("===> TreatmentArreivedFragment created")
        return inflater.inflate(R.layout.fragment_treatment_arrived, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated ( view : View, savedInstanceState : Bundle? ) {
        super.onViewCreated(view, savedInstanceState)
            Timber.d("===> TreatmentArreivedFragment view created")
        requireView().findViewById<TextView>(R.id.btn_treatment_arrived_track_shipment).setOnClickListener( TrackShipmentClickListener(this) )
        requireView().findViewById<TextView>(R.id.btn_treatment_arrived_scan_qr_code).setOnClickListener( CameraPermissionClickListener(this) )
        // The duration is read from the repository once, at view creation, and formatted into the
        // support string.
        requireView().findViewById<TextView>(R.id.arrivalTimeTextView).setText( getString(R.string.shipping_time_contact_support, viewModel.shippingRepository.getShippingDurationForLoggedInUser()) )
        // The result reaches the screen through the shipmentStatus observer registered in
        // onCreate, which is what may reveal the track-shipment button.
        viewModel.shippingRepository.queryShipmentStatusForLoggedInUser();
        EventTracker.trackEvent("got to shipment status screen", null)
    }

}
