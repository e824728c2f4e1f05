/*
 * Passes each emitted selfie list to the fragment's renderSelfies.
 */
package app.nav.tracker

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment

class SelfieHistoryObserver(val fragment: SelfieTrackerFragment) : Observer<List<Selfie>> {
	override fun onChanged(t: List<Selfie>?) {
		// The list is cast to a mutable list because renderSelfies takes a MutableList.
		fragment.renderSelfies(t as MutableList<Selfie>)
	}
}
