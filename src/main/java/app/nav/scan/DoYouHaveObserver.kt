/*
 * Stores an emitted QuestionnaireTable on DoYouHaveFragment, then sets the next button's label and
 * shows or hides three marker images from the freckles, shavingBumps and largePores flags. The
 * steps after the assignment read fragment.questionnaireTable, so the assignment must come first.
 */
package app.nav.scan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.DoYouHaveFragment
import androidx.lifecycle.Observer
import timber.log.Timber

class DoYouHaveObserver(val fragment: DoYouHaveFragment) :
    Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire

            (fragment.requireView().findViewById<View>(R.id.next) as TextView).text = fragment.getString(
                when {
                    // Any one of the three flags gives next, and none set gives the none label;
                    // for example, only largePores true still shows next.
                    questionnaire.freckles -> R.string.next
                    fragment.questionnaireTable.shavingBumps -> R.string.next
                    fragment.questionnaireTable.largePores -> R.string.next
                    else -> R.string.none
                }
            )

            (fragment.requireView().findViewById<View>(R.id.frecklesImage) as ImageView).visibility = if (fragment.questionnaireTable.freckles) {
                // GONE rather than INVISIBLE, so hidden markers take no layout space.
                View.VISIBLE
            } else {
                View.GONE
            }

            (fragment.requireView().findViewById<View>(R.id.havingImage) as ImageView).visibility = if (fragment.questionnaireTable.shavingBumps) {
                // The havingImage marker follows the shavingBumps flag.
                View.VISIBLE
            } else {
                View.GONE
            }

            (fragment.requireView().findViewById<View>(R.id.largePoresImage) as ImageView).visibility = if (fragment.questionnaireTable.largePores) {
                View.VISIBLE
            } else {
                View.GONE
            }
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }
}
