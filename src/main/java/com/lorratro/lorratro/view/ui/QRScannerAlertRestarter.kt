/*
 * Dialog callback that restarts camera scanning on the QR scanner fragment, ignoring which dialog
 * called it.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog

class QRScannerAlertRestarter(private val fragment:QRScannerFragment):((AlertDialog) -> Unit)  {
    override fun invoke(it: AlertDialog) {
        fragment.startScanner()
    }
}
