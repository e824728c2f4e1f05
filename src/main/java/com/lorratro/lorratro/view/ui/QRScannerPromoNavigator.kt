/*
 * Callback that ignores its argument and navigates from the QR scanner destination to the promo
 * screen through navigateSafely.
 */
package com.lorratro.lorratro.view.ui

import androidx.navigation.fragment.NavHostFragment
import app.listeners.navigateSafely
import com.lorratro.lorratro.R

class QRScannerPromoNavigator(private val fragment: QRScannerFragment): ((Any) -> Unit) {
    override fun invoke(it: Any) {
        NavHostFragment.findNavController(fragment).navigateSafely(
            R.id.qrCodeScannerFragment,
            R.id.action_qrscan_to_promoFragment)

    }
}
