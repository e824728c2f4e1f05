/*
 * Handles taps that celebrate on the selfie tracker: the tapped view bounces and confetti plays in
 * the fragment's konfetti view.
 */
package app.nav.tracker

import android.view.View
import android.view.animation.AnimationUtils
import app.listeners.showConfetti
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment
import nl.dionsegijn.konfetti.xml.KonfettiView

class KonfettiClickListener(val fragment: SelfieTrackerFragment) : View.OnClickListener {


	/**
	 * The bounce animation is loaded from the fragment's context each time the view is tapped.
	 */
	override fun onClick(p0: View?) {
		//bounce
		p0!!.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.bounce))


		//show confetti
		val konfettiView: KonfettiView =
				fragment.findCachedViewById(R.id.konfettiView) as KonfettiView

		showConfetti(konfettiView)

	}
}
