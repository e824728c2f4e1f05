/*
 * Shows a mission page in a WebView and hides a progress bar once the page becomes visible or
 * finishes loading. The close button stops loading, hides the bar and pops this destination from
 * the back stack. The fragment itself is the click listener.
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

class OurMissionFragment : Fragment(),
    View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_our_mission, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.closeOurMissionButton).setOnClickListener(this)
        // Both callbacks perform the same swap. Whichever fires first hides the bar and shows the
        // WebView, and the later one repeats it with no visible change.
        requireView().findViewById<WebView>(R.id.ourMission).webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // The WebView can report after the fragment's view is gone. The view is then null,
                // so this early return keeps requireView from throwing IllegalStateException.
                if (this@OurMissionFragment.view?.findViewById<ProgressBar>(R.id.progressBar) == null) {
                    return
                }
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.ourMission).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (this@OurMissionFragment.view?.findViewById<ProgressBar>(R.id.progressBar) == null) {
                    return
                }
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.ourMission).visibility = View.VISIBLE
            }
        }

        val url = "https://webapp.example/mission?in_app_view=true"
        // Loading starts only after the client is set, so both callbacks see this first page.
        requireView().findViewById<WebView>(R.id.ourMission).loadUrl(url)
    }

    override fun onClick(view: View?) {
        // Only the close button is registered with this listener; any other id falls through and
        // does nothing.
        when (view?.id) {
            R.id.closeOurMissionButton -> {
                requireView().findViewById<WebView>(R.id.ourMission).stopLoading()
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                findNavController().popBackStackIfAt(R.id.ourMissionFragment)
            }
        }
    }

}
