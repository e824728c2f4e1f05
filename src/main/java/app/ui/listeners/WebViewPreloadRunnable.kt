/*
 * Builds a WebView on the application context and discards it; nothing happens when the fragment
 * has no context.
 */
package app.ui.listeners

import android.webkit.WebView
import com.lorratro.lorratro.common.AppApplication
import com.lorratro.lorratro.view.ui.HomePageFragment
import timber.log.Timber

@Suppress("KDocMissingDocumentation")
class WebViewPreloadRunnable(private val fragment: HomePageFragment) : Runnable {
    override fun run() {
        try {
            // The AppApplication cast or the WebView constructor may throw; the catch logs the
            // error instead of propagating it.
            fragment.context?.let { WebView(it.applicationContext as AppApplication) }
        } catch (e: Exception) {
            Timber.e("===> {${e.localizedMessage}}")
        }
    }
}
