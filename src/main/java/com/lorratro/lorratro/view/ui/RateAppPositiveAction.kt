/*
 * Handles an accepted rating prompt: it records the acceptance, then launches the in-app review
 * flow with the manager and review info held in ReviewState. If either one is still null, it only
 * logs, so no review is shown. An exception from the launch is caught and logged, and completion
 * goes to a CallbackListener wrapping the empty callback.
 */
package com.lorratro.lorratro.view.ui

import androidx.fragment.app.FragmentActivity
import app.util.CallbackListener
import app.util.ReviewState
import com.google.android.play.core.tasks.Task
import com.lorratro.lorratro.common.EventTracker
import timber.log.Timber

class RateAppPositiveAction(private val fragment: SuccessFragment) : () -> Unit {

	override fun invoke() {
		//Track
		EventTracker.trackEvent(
			"rated LorraTro",
			mapOf("responded_to_rate" to "true")
		)
        
        //Check if review manager is initialized
        val reviewManager = ReviewState.reviewManager
        // Throws if the fragment is detached, before any null check runs.
        val mActivity: FragmentActivity = fragment.requireActivity()
        val callback = noOpReviewCallback
        if (reviewManager == null) {
            Timber.i("===> review manager is not initialized!")
        } else {
            val reviewInfo = ReviewState.reviewInfo
            if (reviewInfo == null) {
                Timber.i("===> reviewInfo is not ready yet!")
            } else {
                try {
                    val flow: Task<Void> = reviewManager.launchReviewFlow(mActivity, reviewInfo)
                    flow.addOnCompleteListener(CallbackListener(callback))
                }catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }
        }
	}
}
