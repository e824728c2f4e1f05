/*
 * Handles a tap on the selfie tracker root: it posts an event and returns to the previous screen.
 */
package app.nav.tracker

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.core.EventBus
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment

class SelfieRootClickListener(val fragment: SelfieTrackerFragment) : View.OnClickListener {


	override fun onClick(p0: View?) {
		// The event is posted before the back stack is popped.
		EventBus.post("selfie_tracker_root")

		//navigate back
		NavHostFragment.findNavController(fragment).popBackStack()
	}
}
