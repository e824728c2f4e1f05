/*
 * Copies each non-null questionnaire emitted to this observer into the email registration
 * fragment's questionnaireTable. A null emission keeps the previous value.
 */
package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailFragment

class ContinueWithEmailQuestionnaireObserver(private val fragment : ContinueWithEmailFragment) : Observer<QuestionnaireTable> {
    override fun onChanged(it: QuestionnaireTable?) {
        it?.let {
            fragment.questionnaireTable = it
        }
    }
}
