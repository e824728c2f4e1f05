/*
 * Copies each emitted questionnaire, null included, onto the camera fragment's detection view
 * model, so it always holds the latest value.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.CameraFragment

class QuestionnaireObserver(private val fragment: CameraFragment) : Observer<QuestionnaireTable?> {
    override fun onChanged(questionnaireTable: QuestionnaireTable?) {
        fragment.detectionViewModel.questionnaire = questionnaireTable
    }
}
