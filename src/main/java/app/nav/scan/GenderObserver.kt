package app.nav.scan

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.GenderFragment
import e.t.z_2

class GenderObserver(val fragment: GenderFragment) : z_2 {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            // Only a non-null value replaces the fragment's questionnaire; null leaves the
            // previous one.
            fragment.questionnaireTable = questionnaire
            l0.a.a.d.a("questionnaire: $questionnaire")
        }
    }
}
