/*
 * Passes the success screen's current user to identifyIntercomUser once feedback sharing is
 * accepted.
 */
package com.lorratro.lorratro.view.ui

import app.listeners.identifyIntercomUser

class ShareFeedbackAction(private val fragment: SuccessFragment) : () -> Unit {

	override fun invoke() {
		fragment.apply {
			identifyIntercomUser(planViewModel.getCurrentUser())
		}
	}
}
