/*
 * Shows the feedback screen, records an analytics event when its view is inflated, and hands taps
 * on the send button to a listener that holds this fragment.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.listeners.FeedbackSubmitClickListener
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker

class FeedbackFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Tracked in onCreateView, so the event fires each time the view is inflated, including on
        // return from the back stack.
        EventTracker.instance.trackEvent("got to send feedback screen", null)
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.sendFeedbackButton)
                .setOnClickListener(FeedbackSubmitClickListener(this))
    }
}
