/*
 * Shows a web page in a WebView with a progress bar that stays up until the page is ready.
 * onViewCreated makes the fragment the close button's click listener, installs a WebViewClient,
 * then starts the load. Both client callbacks hide the progress bar and show the WebView, but only
 * while the fragment still has a view. Closing stops the load, hides the progress bar and passes
 * this fragment's destination id to popBackStackIfAt.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R

class HelpCenterFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help_center, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps land in onClick, which dispatches on the view id, so any further button set to this
        // listener needs a matching branch there.
        requireView().findViewById<RelativeLayout>(R.id.closeHelpCenterButton).setOnClickListener(
            this
        )
        requireView().findViewById<WebView>(R.id.helpCenter).setWebViewClient(object : WebViewClient() {
            // This callback can fire before onPageFinished, so the page appears as early as
            // possible; running the same swap twice only sets the same visibilities again.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // WebView callbacks can arrive after the fragment's view is destroyed, and
                // requireView would then throw IllegalStateException, so the null-safe lookup
                // through view returns early instead.
                if (this@HelpCenterFragment.view?.findViewById<ProgressBar>(R.id.progressBar) == null) return

                requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                requireView().findViewById<WebView>(R.id.helpCenter).setVisibility(View.VISIBLE)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (this@HelpCenterFragment.view?.findViewById<ProgressBar>(R.id.progressBar) == null) return

                requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                requireView().findViewById<WebView>(R.id.helpCenter).setVisibility(View.VISIBLE)
            }
        })
        // The load starts only after the client is set, so this page's callbacks reach it.
        requireView().findViewById<WebView>(R.id.helpCenter).loadUrl("https://www.support-center.example/support")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.closeHelpCenterButton -> {
                // The load is stopped and the progress bar hidden before popBackStackIfAt runs.
                requireView().findViewById<WebView>(R.id.helpCenter).stopLoading()
                requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                findNavController().popBackStackIfAt(R.id.helpCenterFragment)
            }
        }
    }
}
