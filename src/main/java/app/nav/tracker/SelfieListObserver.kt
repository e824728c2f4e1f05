/*
 * Submits each emitted selfie list to the fragment's adapter.
 */
package app.nav.tracker

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment

class SelfieListObserver(val fragment: SelfieTrackerFragment) : Observer<List<Selfie>> {
	override fun onChanged(t: List<Selfie>?) {
		fragment.adapter.submitList(t!!)
	}
}
