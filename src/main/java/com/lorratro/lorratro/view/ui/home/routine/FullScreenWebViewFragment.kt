/*
 * Shows a URL from the navigation arguments in a full-screen WebView with JavaScript on, a
 * transparent background and a close button. onCreateView reads the url argument before the view
 * exists, and onViewCreated loads it into the WebView. onStart makes the status bar black through
 * applyImmersiveStatusBar, and onStop passes color 0 to it instead. The black bar therefore lasts
 * only while the fragment is started.
 */
package com.lorratro.lorratro.view.ui.home.routine

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.nav.webview.FullScreenBackClickListener
import app.nav.webview.FullScreenWebViewFragmentArgs
import app.nav.webview.ShowWebViewRunnable
import com.lorratro.lorratro.R

class FullScreenWebViewFragment : Fragment() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    private var url: String? = null
    private val navArgs: FullScreenWebViewFragmentArgs by navArgs()
    private var rootView: View? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The argument can be null, and in that case onViewCreated loads nothing.
        url = navArgs.url

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_full_screen_video, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is the view just passed in. The cast throws if fullScreenWebView is missing or
        // is not a WebView.
        val wb = this.view?.findViewById<View>(R.id.fullScreenWebView) as WebView
        wb.settings.javaScriptEnabled = true
        // The runnable is posted to the main thread to run 300 ms later, so loadUrl below is
        // called before it runs.
        Handler(Looper.getMainLooper()).postDelayed(ShowWebViewRunnable(wb), 300)
        wb.setBackgroundColor(Color.TRANSPARENT)
        url?.let { wb.loadUrl(it) }
        view.findViewById<View>(R.id.closeButton).setOnClickListener(
            FullScreenBackClickListener(this)
        )
    }

    private fun applyImmersiveStatusBar(activity: Activity, color: Int) {
        val sdkInt = Build.VERSION.SDK_INT
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val decorView = window.decorView
        // LIGHT_STATUS_BAR exists only from API 23, so older devices get the fullscreen layout
        // alone. A black bar keeps light icons, so it gets the fullscreen layout alone too.
        val flags = if (sdkInt >= 23 && color != Color.BLACK) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // M+
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Assignment replaces every earlier visibility flag rather than adding to them.
        decorView.systemUiVisibility = flags
        window.statusBarColor = color
    }
    override fun onStart() {
        super.onStart()
        // force to be always dark
        activity?.apply { applyImmersiveStatusBar(this, Color.BLACK) }
    }

    override fun onStop() {
        super.onStop()
        // return to default bg and color
        activity?.apply { applyImmersiveStatusBar(this, DEFAULT_FLAG) }
    }

}
