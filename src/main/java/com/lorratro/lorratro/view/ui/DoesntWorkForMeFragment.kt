/*
 * Shows a cancellation-offer screen. The layout is inflated without attaching it, then each of its
 * three tappable views gets a listener built around this fragment. One analytics event is recorded
 * every time the view is created.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.DoesntWorkForMeClickListener2
import app.ui.listeners.DoesntWorkForMeClickListener
import app.ui.listeners.StayOnProgramClickListener
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker

class DoesntWorkForMeFragment : BackstackLoggingFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would try to add it a second time.
        return inflater.inflate(R.layout.fragment_doesnt_work_for_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the view just inflated, because onViewCreated runs only after
        // onCreateView has returned it.
        requireView().findViewById<CardView>(R.id.stayOnProgramButton).setOnClickListener(StayOnProgramClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.closeDoesntWork).setOnClickListener(DoesntWorkForMeClickListener(this))
        requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener(DoesntWorkForMeClickListener2(this))
        // This runs on every view creation, so coming back to this screen from the back stack
        // records the event again.
        EventTracker.instance.trackEvent("got to cancelation offer screen", null)
    }
}
