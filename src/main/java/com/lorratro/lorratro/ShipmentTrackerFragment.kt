/*
 * Shows the shipment tracking page for the url navigation argument inside a WebView, with a close
 * button. onCreateView only inflates the layout. onViewCreated reads the url, enables JavaScript,
 * installs ShipmentWebViewClient and only then loads the page. It also attaches
 * ShipmentTrackerBackClickListener to the close image.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import app.listeners.ShipmentTrackerBackClickListener
import app.listeners.ShipmentTrackerFragmentArgs
import app.listeners.ShipmentWebViewClient
import app.ui.listeners.BackstackLoggingFragment

/*
 * ShipmentTrackerFragment - a Shipment tracker that displays the tracking page
 * for the URL passed in the arguments within a webview
 */
class ShipmentTrackerFragment : BackstackLoggingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shipment_tracker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val url = ShipmentTrackerFragmentArgs.fromBundle(requireArguments()).url

        requireView().findViewById<WebView>(
            R.id.trackingShipmentWebview
        ).settings.javaScriptEnabled = true
        // The client is set before loadUrl so that the first page load already goes through it.
        requireView().findViewById<WebView>(
            R.id.trackingShipmentWebview
        ).webViewClient = ShipmentWebViewClient(this)
        requireView().findViewById<WebView>(R.id.trackingShipmentWebview).loadUrl(url)

        requireView().findViewById<ImageView>(
            R.id.close
        ).setOnClickListener(ShipmentTrackerBackClickListener(this))
    }
}
