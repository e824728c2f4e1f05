/*
 * Stores each non-null QuestionnaireTable it receives on the AcneDurationFragment and logs it;
 * null is ignored, and a value of another type makes the cast throw.
 */
package app.nav.scan

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import timber.log.Timber
import com.lorratro.lorratro.view.ui.questionnaire.AcneDurationFragment

class AcneDurationObserver(val fragment: AcneDurationFragment) : androidx.lifecycle.Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            Timber.d("questionnaire: $questionnaire")
        }
    }
}
