/*
 * Copies each non-null questionnaire into the scan fragment's view model.
 */
package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment

class QuestionnaireObserver(val fragment: YourScanFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        val questionnaire: QuestionnaireTable? = t as QuestionnaireTable?
        if (questionnaire != null) {
            // Null values are skipped, so an earlier questionnaire stays in place.
            fragment.viewModel.questionnaire = questionnaire
        }
    }
}
