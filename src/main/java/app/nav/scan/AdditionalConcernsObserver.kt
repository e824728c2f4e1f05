/*
 * Applies an emitted QuestionnaireTable to AdditionalConcernsFragment. It stores the table on the
 * fragment, sets the next button's label, then shows or hides four marker images from the table's
 * four concern flags. The later steps read fragment.questionnaireTable rather than the parameter,
 * so the assignment must come first. requireView() throws if the fragment has no view when a value
 * arrives.
 */
package app.nav.scan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.AdditionalConcernsFragment
import androidx.lifecycle.Observer
import timber.log.Timber

class AdditionalConcernsObserver(val fragment: AdditionalConcernsFragment) :
    Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            (fragment.requireView().findViewById<View>(R.id.next) as TextView).text = fragment.getString(
                when {
                    questionnaire.bodyAcne -> R.string.next
                    fragment.questionnaireTable.darkSpots -> R.string.next
                    fragment.questionnaireTable.acneScars -> R.string.next
                    fragment.questionnaireTable.skinAging -> R.string.next
                    else -> R.string.none
                }
            )
            (fragment.requireView().findViewById<View>(R.id.iv_additional_concerns_body_acne) as ImageView).visibility =
                if (fragment.questionnaireTable.bodyAcne) View.VISIBLE else View.GONE
            (fragment.requireView().findViewById<View>(R.id.iv_additional_concerns_dark_spots) as ImageView).visibility =
                if (fragment.questionnaireTable.darkSpots) View.VISIBLE else View.GONE
            (fragment.requireView().findViewById<View>(R.id.iv_additional_concerns_acne_scars) as ImageView).visibility =
                if (fragment.questionnaireTable.acneScars) View.VISIBLE else View.GONE
            (fragment.requireView().findViewById<View>(R.id.iv_additional_concerns_skin_aging) as ImageView).visibility =
                if (fragment.questionnaireTable.skinAging) View.VISIBLE else View.GONE
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }
}
