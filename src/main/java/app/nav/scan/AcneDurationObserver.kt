package app.nav.scan

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.AcneDurationFragment

class AcneDurationObserver(val fragment: AcneDurationFragment) : e.t.z_2 {

    override fun onChanged(param: Any?) {
        // A null value is ignored, so the fragment keeps whatever questionnaire it already had.
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            l0.a.a.d.a("questionnaire: $questionnaire")
        }
    }
}
