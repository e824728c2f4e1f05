/*
 * Reacts to a change in selfie insights; the emitted value itself is never read.
 */
package app.nav.tracker

import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.dialog.SuccessDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.dao.TipsDao
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment
import com.lorratro.lorratro.view.utils.SoundUtils

class SelfieInsightObserver(val fragment: SelfieTrackerFragment) : Observer<Boolean> {

	override fun onChanged(t: Boolean?) {
		// The insight label is checked first because findCachedViewById can return null when the
		// view is gone; the streak label is then assumed to exist.
		if ((fragment.findCachedViewById(R.id.insightText) as TextView?) != null) {
			(fragment.findCachedViewById(R.id.insightText) as TextView).text =
					fragment.viewModel.firstDayLabel
			(fragment.findCachedViewById(R.id.streakLabel) as TextView).text =
					fragment.viewModel.userScoreLabel
		}


		// The static flag makes the celebration a one-shot: it is cleared at once, so later
		// emissions skip it until something sets it again.
		if (SelfieTrackerFragment.openedFromHome) {

			//turn off the debug mode
			SelfieTrackerFragment.openedFromHome = false

			val context = fragment.requireContext()

			//play celebration
			SoundUtils.playSoundFromAsset(context, "done.mp3")

			var title = ""
			lateinit var message: String

			// One of four values is drawn, so about one time in four a random tip is shown instead
			// of a congratulation.
			if (0 == listOf(0, 1, 2, 3).random()) {

				EventTracker.trackEvent("Shared tip", null)


				//show dialog
				SuccessDialog(
						context,
						"Tip!",
						TipsDao.getTips(fragment.resources, R.raw.tips).random().content
				).show()


			} else {


				title = fragment.viewModel.repository.congratulationTitles.random()


				// When selectedIndex is 1 the message is fixed; otherwise it is a random
				// congratulation message.
				message = when (fragment.viewModel.selectedIndex) {
					1 -> "Track your progress by logging daily 'checkups'. We'll refine your products formulations based on the changes of your skin for optimal results."
					else -> fragment.viewModel.repository.congratulationMessages.random()
				}


				//show dialog
				SuccessDialog(
						context,
						title,
						message
				).show()


			}

		}

		//refresh the selfies
		val selfies = fragment.viewModel.getSelfiesWithImages()

		//set the adapter
		fragment.adapter.submitList(selfies)

	}
}
