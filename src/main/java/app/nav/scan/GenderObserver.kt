/*
 * Stores each non-null QuestionnaireTable it receives on the GenderFragment and logs it; null is
 * ignored, and a value of another type makes the cast throw.
 */
package app.nav.scan

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.GenderFragment
import androidx.lifecycle.Observer
import timber.log.Timber

class GenderObserver(val fragment: GenderFragment) : Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            Timber.d("questionnaire: $questionnaire")
        }
    }
}
