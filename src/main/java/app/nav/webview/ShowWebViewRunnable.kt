/*
 * A Runnable that, when run, makes the given WebView visible.
 */
package app.nav.webview

import android.view.View
import android.webkit.WebView

class ShowWebViewRunnable(
    private val webView: WebView,
) : Runnable {
    override fun run() {
        webView.visibility = View.VISIBLE
    }
}
