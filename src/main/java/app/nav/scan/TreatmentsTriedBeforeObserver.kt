/*
 * Stores each non-null questionnaire it receives in the treatments tried before fragment's
 * questionnaireTable and logs it. A null value is ignored, so the earlier value is kept.
 */
package app.nav.scan

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.TreatmentsTriedBeforeFragment
import timber.log.Timber

class TreatmentsTriedBeforeObserver(val fragment: TreatmentsTriedBeforeFragment) :
    Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }


}
