/*
 * Observer for wrong QR code scans that acts on any change, whatever its value. It logs an event,
 * stops the scanner camera and shows a "Wrong code" alert handled by a QRScannerAlertRestarter for
 * the fragment.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.QRScannerFragment
import com.lorratro.lorratro.view.ui.QRScannerAlertRestarter
import timber.log.Timber

class QrScanErrorObserver(private val fragment: QRScannerFragment) : Observer<Any?> {
    override fun onChanged(errorEvent: Any?) {
        Timber.d("===> qrcode errorEvent triggered")
        EventTracker.trackEvent("Scanned wrong QR code", null)
        // When scannerView is null, the camera step is skipped and the alert is still shown.
        fragment.scannerView?.stopCamera()

        val context = fragment.requireContext()
        DialogHelper.showAlert(context, "Wrong code", "Please scan the code on the Clearwell pamphlet.", "Ok", "", "",
            QRScannerAlertRestarter(fragment), false
        )
    }
}
