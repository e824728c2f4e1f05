/*
 * Hides the shipment tracker's progress bar once the WebView finishes loading a page, after the
 * superclass's default handling.
 */
package app.listeners

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.lorratro.lorratro.R
import com.lorratro.lorratro.ShipmentTrackerFragment

class ShipmentWebViewClient(private val fragment: ShipmentTrackerFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Skips the update when the fragment has no view or the layout lacks progressBar.
        if (fragment.view?.findViewById<ProgressBar>(R.id.progressBar) != null)
            fragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }
}
