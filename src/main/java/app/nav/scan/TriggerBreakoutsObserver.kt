/*
 * Keeps the breakout-trigger screen of the questionnaire in step with the stored questionnaire
 * row. Each emitted row is first saved on the fragment, and every later read goes through that
 * fragment field. The gender value then chooses one of two layouts: "Male" shows the shaving
 * trigger and hides the monthly-cycle one, and any other value does the reverse. Both layouts set
 * the check icons from the trigger flags and pick the label of the next button. Every step looks
 * views up through requireView, so it only works while the fragment has a view.
 */
package app.nav.scan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.TriggerBreakoutsFragment
import timber.log.Timber

/**
 * Listener for updating the view if user changes the state
 */
class TriggerBreakoutsObserver(val fragment: TriggerBreakoutsFragment) : Observer<QuestionnaireTable?> {

	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: QuestionnaireTable?) {

		//check if we have questionnaire
		if (t == null) {
			return
		}

		// All reads below go through the fragment field, so it must be set before any view is
		// updated.
		fragment.questionnaireTable = t

		// The compare is exact and case-sensitive, so any value other than exactly "Male" takes
		// the second layout.
		val first = t.gender == "Male"

		when (first) {
			true -> {

				//hilight corresponding trigger here
				(fragment.requireView().findViewById<View>(R.id.shaving) as TextView).visibility =
						View.VISIBLE

				(fragment.requireView().findViewById<View>(R.id.monthlyCycle) as TextView).visibility =
						View.GONE


				//hide the corresponding checkboxes
				(fragment.requireView().findViewById<View>(R.id.iv_check_monthly) as ImageView).visibility =
						View.GONE

				// The monthly check was hidden just above, so only the shaving check depends on
				// the flags here.
				val localInst = fragment.requireView().findViewById<View>(R.id.iv_check_shaving) as ImageView
				// Within this branch gender is always "Male", so the shaving check shows exactly
				// when its flag is set.
				localInst.visibility = when (fragment.questionnaireTable.shavingBreakoutTrigger) {
					true -> {
						when (fragment.questionnaireTable.gender == "Male") {
							true -> View.VISIBLE
							else -> View.GONE
						}
					}
					else -> View.GONE
				}

				(fragment.requireView().findViewById<View>(R.id.iv_check_poor_diet) as ImageView).visibility = when (fragment.questionnaireTable.poorDietBreakoutTrigger) {
					true -> View.VISIBLE
					else -> View.GONE
				}
				(fragment.requireView().findViewById<View>(R.id.iv_check_stress) as ImageView).visibility = when (fragment.questionnaireTable.stressBreakoutTrigger) {
					true -> View.VISIBLE
					else -> View.GONE
				}
				(fragment.requireView().findViewById<View>(R.id.iv_check_sweat) as ImageView).visibility = when (fragment.questionnaireTable.sweetBreakoutTrigger) {
					true -> View.VISIBLE
					else -> View.GONE
				}

				when {
					// Each branch writes the same text, so the button reads the next string when
					// any of the four flags is set and the none string only when all four are
					// false.
					fragment.questionnaireTable.shavingBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					fragment.questionnaireTable.poorDietBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					fragment.questionnaireTable.stressBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					fragment.questionnaireTable.sweetBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					else -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.none
					)
				}
			}
			else -> {
				//hilight corresponding trigger here
				(fragment.requireView().findViewById<View>(R.id.shaving) as TextView).visibility =
						View.INVISIBLE

				(fragment.requireView().findViewById<View>(R.id.monthlyCycle) as TextView).visibility =
						View.VISIBLE

				//hide the corresponding checkboxes
				(fragment.requireView().findViewById<View>(R.id.iv_check_shaving) as ImageView).visibility =
						View.GONE

				// The shaving check was hidden just above, and in this layout the shaving label is
				// INVISIBLE rather than GONE, so it keeps its space.
				val localInst = fragment.requireView().findViewById<View>(R.id.iv_check_monthly) as ImageView
				// Gender is never "Male" in this branch, so a set monthly-cycle flag always shows
				// its check.
				localInst.visibility = when (fragment.questionnaireTable.monthlyCycleBreakoutTrigger) {
					true -> {
						when (fragment.questionnaireTable.gender == "Male") {
							true -> View.GONE
							else -> View.VISIBLE
						}
					}
					else -> View.GONE
				}

				(fragment.requireView().findViewById<View>(R.id.iv_check_poor_diet) as ImageView).visibility = when (fragment.questionnaireTable.poorDietBreakoutTrigger) {
					true -> View.VISIBLE
					else -> View.GONE
				}

				(fragment.requireView().findViewById<View>(R.id.iv_check_stress) as ImageView).visibility = when (fragment.questionnaireTable.stressBreakoutTrigger) {
					true -> View.VISIBLE
					else -> View.GONE
				}

				(fragment.requireView().findViewById<View>(R.id.iv_check_sweat) as ImageView).visibility = when (fragment.questionnaireTable.sweetBreakoutTrigger) {
					true -> View.VISIBLE
					else -> View.GONE
				}

				when {
					// As in the other layout, the button shows the next string if any of these
					// four flags is set, for example only stress, and the none string if none is.
					fragment.questionnaireTable.monthlyCycleBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					fragment.questionnaireTable.poorDietBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					fragment.questionnaireTable.stressBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					fragment.questionnaireTable.sweetBreakoutTrigger -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.next
					)
					else -> (fragment.requireView().findViewById<View>(
							R.id.next
					) as TextView).text = fragment.getString(
							R.string.none
					)
				}
			}
		}

		// Logs the row that the views were just built from.
		Timber.d("questionnaire: ${fragment.questionnaireTable}")
	}
}
