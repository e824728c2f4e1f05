/*
 * Observer that marks the presentation fragment's data as ready when questionnaire data arrives,
 * and then asks the fragment to route to the next screen.
 */
package app.nav.presentation

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import androidx.lifecycle.Observer
import timber.log.Timber

class QuestionnaireObserver(private val fragment: LorratroPresentationFragment) : Observer<QuestionnaireTable> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        Timber.d("===> questions live data: ${questionnaire?.age} ${fragment.isViewReady && fragment.isDataReady}")

        // A null value is only logged, and the ready flag and routing stay untouched.
        questionnaire?.let {
            fragment.isDataReady = true
            fragment.routeNextScreen()
        }

    }

}
