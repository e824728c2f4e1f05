/*
 * Handles a ZBar scan result for QRScannerFragment. Contents equal to one fixed expected string
 * are logged, persisted as a preference flag, and signalled through the view model's loadResult or
 * saveResult event depending on the user's country code; any other contents signal deleteResult.
 */
package app.ui.listeners

import android.content.Context
import app.common.ui.Event2
import app.core.AppPrefs
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.QRScannerFragment
import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView
import timber.log.Timber

class QrResultHandler(private val fragment: QRScannerFragment) : ZBarScannerView.ResultHandler {

    override fun handleResult(p0: Result) {

        Timber.d("===> barCode result ${p0.contents} , format ${p0.barcodeFormat}")
        if (p0.contents == "http://scanned-qr.com") {
            EventTracker.instance.trackEvent("Scanned QR code successfully", null)
            saveQrCodeScanOffer()
            val countryCode = fragment.viewModel.getCurrentUserCountryCode()
            // Only these four country codes take the loadResult path; any other value fires
            // saveResult.
            if (countryCode == "AU" || countryCode == "CA"
                || countryCode == "GB"
                || countryCode == "US"
            ) {
                fragment.viewModel.loadResult.value = Event2(Any())
            } else {
                fragment.viewModel.saveResult.value = Event2(Any())
            }


        } else {
            Timber.d("===> qr scan failed")
            fragment.viewModel.deleteResult.value = Event2(Any())
        }
    }

    // Marks the QR code as scanned in the app preferences
    private fun saveQrCodeScanOffer() {
        val editor = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit()
        editor.putBoolean("QR_SCANNED", true)
        // commit writes synchronously, so the flag is on disk before the handler continues.
        editor.commit()
    }

}
