package app.nav.presentation

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import e.t.z_2

class QuestionnaireObserver(private val fragment: LorratroPresentationFragment) : z_2<QuestionnaireTable> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        l0.a.a.d.a("===> questions live data: ${questionnaire?.age} ${fragment.isViewReady && fragment.isDataReady}")

        // Only a non-null questionnaire marks the data ready and triggers routing. A null one is
        // just logged.
        questionnaire?.let {
            fragment.isDataReady = true
            fragment.routeNextScreen()
        }

    }

}
