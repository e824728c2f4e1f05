/*
 * Stores an emitted QuestionnaireTable on AnalyzeSkinFragment and picks the iv_selfie illustration
 * by gender. The ImageView comes from the fragment's viewCache map, which is filled from the
 * fragment's view on the first lookup, so later emissions skip findViewById.
 */
package app.nav.scan

import android.view.View
import android.widget.ImageView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import timber.log.Timber
import com.lorratro.lorratro.view.ui.questionnaire.AnalyzeSkinFragment

class AnalyzeSkinObserver(val fragment: AnalyzeSkinFragment) : androidx.lifecycle.Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire

            // Look the view up in the fragment's view cache, filling it on a miss
            val views = fragment.viewCache
            var view: View? = views[R.id.iv_selfie]
            if (view == null) {
                view = fragment.view?.findViewById(R.id.iv_selfie)
                if (view != null) {
                    views[R.id.iv_selfie] = view
                }
            }
            // If the view is neither cached nor found, this cast fails on null and throws.
            val selfie = view as ImageView

            // Only the exact string "Male" chooses the male image; every other gender value gets
            // the female one.
            selfie.setImageResource(
                if (questionnaire.gender == "Male") {
                    R.drawable.analyze_skin_selfie_male
                } else {
                    R.drawable.analyze_skin_selfie_female
                }
            )

            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }
}
