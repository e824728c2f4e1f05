/*
 * Hosts a ZBar camera scanner view, starts scanning whenever the fragment resumes and stops the
 * camera on pause. It also observes three LiveData streams from the load-result view model. The
 * scanner view only exists after onCreateView, and every call goes through the nullable
 * scannerView, so startScanner does nothing before then. Each start installs a fresh result
 * handler and then opens the camera.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.QrResultHandler
import app.ui.listeners.QrScanErrorObserver
import app.ui.listeners.QRScannerObserver
import app.ui.listeners.QRScannerObserver2
import app.viewmodel.LoadResultViewModel
import me.dm7.barcodescanner.zbar.ZBarScannerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class QRScannerFragment : BackstackLoggingFragment() {
    var scannerView: ZBarScannerView? = null

    // View model bound to this fragment's view model store, created on first use
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoadResultViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as lifecycle owner rather than the view, so these
        // subscriptions are made once per fragment instance and survive view recreation.
        viewModel.saveResult.observe(this, QRScannerObserver(this))
        viewModel.loadResult.observe(this, QRScannerObserver2(this))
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
        // The camera is stopped before super.onPause so it is released as the fragment leaves the
        // foreground; onResume opens it again.
        scannerView?.stopCamera()
        super.onPause()
    }

    /**
     * Public so dialog callbacks can resume scanning after a result has been handled.
     */
    fun startScanner() {
        Timber.d("===> QRScannerFragment init")

        scannerView?.setResultHandler(QrResultHandler(this))
        scannerView?.startCamera()
    }
}
