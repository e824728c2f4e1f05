package com.lorratro.lorratro.view.ui

import app.navigateSafely
import com.lorratro.lorratro.R

class QRScannerPromoNavigator(private val fragment: QRScannerFragment): ((Any) -> Unit) {
    /**
     * The emitted value is ignored; navigation starts from the scanner's destination.
     */
    override fun invoke(it: Any) {
        androidx.fragment.R.animator.k(fragment).navigateSafely(
            R.id.qrCodeScannerFragment,
            R.id.action_qrscan_to_promoFragment)

    }
}
