/*
 * Stores each non-null questionnaire in the special concern fragment and redraws it, which also
 * runs after every toggle once the view model emits again.
 */
package app.nav.scan

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.SpecialConcernFragment
import timber.log.Timber

class SpecialConcernObserver(val fragment: SpecialConcernFragment) :
    Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            // refresh runs only after the field is set, so it reads the new answers.
            fragment.refresh()
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }


}
