package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.QrResultHandler
import app.ui.listeners.QrScanErrorObserver
import app.ui.listeners.QRScannerObserver
import app.ui.listeners.QRScannerPromoObserver
import app.viewmodel.LoadResultViewModel
import j0.d.a.a.a
import me.dm7.barcodescanner.zbar.ZBarScannerView
import org.bouncycastle.math.ec.custom.sec.SecT409Field

/**
 * Hosts a camera scanner view and reacts to the view model's save, load and delete results through
 * observers.
 */
class QRScannerFragment : BackstackLoggingFragment() {
    private var scannerView: ZBarScannerView? = null

    // View model bound to this fragment's view model store, created on first use
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        SecT409Field.o1(this, null, { a(viewModelStore) }, LoadResultViewModel::class, null) as LoadResultViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with the fragment as owner, so each observer is added once per
        // fragment, not on every view recreation.
        viewModel.saveResult.observe(this, QRScannerObserver(this))
        viewModel.loadResult.observe(this, QRScannerPromoObserver(this))
        viewModel.deleteResult.observe(this, QrScanErrorObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        scannerView = ZBarScannerView(activity)
        scannerView?.setAspectTolerance(0.5f)
        return scannerView
    }

    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun onPause() {
        // The camera is stopped before super.onPause and restarted in onResume, so it is held only
        // while the fragment is resumed.
        scannerView?.stopCamera()
        super.onPause()
    }

    /**
     * Public so QRScannerAlertRestarter can resume scanning. If called before onCreateView,
     * scannerView is null and nothing happens.
     */
    fun startScanner() {
        l0.a.a.d.a("===> QRScannerFragment init")

        scannerView?.setResultHandler(QrResultHandler(this))
        scannerView?.startCamera()
    }
}
