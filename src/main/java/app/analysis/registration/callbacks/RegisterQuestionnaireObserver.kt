/*
 * Stores each non-null questionnaire in the register-for-analysis fragment's questionnaireTable.
 * The Facebook and Google callbacks check hasQuestionnaireTable and wait until this has happened.
 */
package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment

class RegisterQuestionnaireObserver (private val fragment: RegisterToGetAnalysisFragment) : Observer<QuestionnaireTable> {
    override fun onChanged(it: QuestionnaireTable?) {
        it?.let {
            fragment.questionnaireTable = it
        }
    }

}

// questionnaireTable is lateinit; reading it before this observer has set it throws
internal val RegisterToGetAnalysisFragment.hasQuestionnaireTable: Boolean
    get() = try {
        // The read itself is the test, and its value is discarded.
        questionnaireTable
        true
    } catch (e: UninitializedPropertyAccessException) {
        false
    }
