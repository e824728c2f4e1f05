/*
 * Stores each non-null questionnaire it receives in the skin type fragment's questionnaireTable
 * and logs it. A null value is dropped, so the previous value stays.
 */
package app.nav.scan

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.SkinTypeFragment
import timber.log.Timber

class SkinTypeObserver(val fragment: SkinTypeFragment) :
    Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }


}
