/*
 * Shows a rotating image while the plan data is requested from the server, and logs analytics
 * events once the view exists. onCreate builds the animation, registers
 * ProcessingResultsPlanObserver on planDataResponse and then starts the request. onStart and
 * onStop start and clear the animation, so it runs only while the fragment is started.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.ui.listeners.BackstackLoggingFragment
import app.analysis.registration.callbacks.ProcessingResultsPlanObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProcessingResultsFragment : BackstackLoggingFragment() {

    val viewModel: LorraTroProductViewModel by viewModel()

    private lateinit var rotateAnimation: RotateAnimation
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swings from 0 to 150 degrees around the image centre (0.5 of its own width and height);
        // with infinite repeats and the default restart mode, it jumps back to 0 every 4000 ms.
        rotateAnimation = RotateAnimation(
            0.0f, 150.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 4000
        rotateAnimation.repeatCount = Animation.INFINITE
        // Registered before the request starts so the observer is in place when the response is
        // posted; the fragment itself is the owner.
        viewModel.planDataResponse.observe(this, ProcessingResultsPlanObserver(this))
        viewModel.getPlanDataFromServer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userAccountTable =  viewModel.getUserAccountTable()
        // A null table fails the comparison with true, so that event is skipped.
        if (userAccountTable?.subscribed == true){
            EventTracker.instance.trackEvent("web subscriber finished process", null)
        }
        EventTracker.instance.trackEvent("FinishedAnalysis", null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_processing_results, container, false)
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<ImageView>(R.id.processingResults).startAnimation(rotateAnimation)
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<ImageView>(R.id.processingResults).clearAnimation()
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

}
