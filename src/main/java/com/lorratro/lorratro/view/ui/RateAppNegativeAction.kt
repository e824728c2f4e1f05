/*
 * Handles a declined rating prompt: it records the refusal as an event, then shows a dialog on the
 * success screen offering to share feedback, with only the Yes button given a listener.
 */
package com.lorratro.lorratro.view.ui

import app.ui.dialog.AppRateDialog
import com.lorratro.lorratro.common.EventTracker

class RateAppNegativeAction(private val fragment: SuccessFragment) : () -> Unit {

	override fun invoke() {
		//Track
		EventTracker.trackEvent(
			"rated LorraTro",
			mapOf("responded_to_rate" to "false")
		)

		//Ask them to share feedback
		fragment.apply {
			// Throws if the fragment is not attached to a host.
			val context = this.context!!
			val dialog = AppRateDialog(context)
			dialog.messageText = "Would you like you share your feedback?"
			dialog.positiveText = "Yes"
			dialog.negativeText = "No"
			dialog.positiveListener = ShareFeedbackAction(this)
			dialog.show()
		}
	}
}
