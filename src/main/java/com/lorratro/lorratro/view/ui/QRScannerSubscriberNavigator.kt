/*
 * Callback that ignores its argument, navigates to the subscriber activity and then finishes the
 * host activity; a detached fragment has no activity, so both steps are skipped.
 */
package com.lorratro.lorratro.view.ui

import app.listeners.findNavController
import com.lorratro.lorratro.R

class QRScannerSubscriberNavigator(private val fragment: QRScannerFragment):((Any) -> Unit) {
    override fun invoke(it: Any) {
        val action = QRScannerFragmentDirections.actionQrCodeScannerFragmentToSubscriberActivity()
        fragment.activity?.findNavController(R.id.nav_host_fragment)?.navigate(action)
        fragment.activity?.finish()
    }
}
