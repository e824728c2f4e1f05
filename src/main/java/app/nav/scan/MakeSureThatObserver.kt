package app.nav.scan

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.MakeSureThatFragment
import timber.log.Timber

/**
 * Picks the three guideline images from the stored gender on each non-null emission.
 */
class MakeSureThatObserver(val fragment: MakeSureThatFragment) :
    Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            // The match is exact and case-sensitive. A null gender or any other spelling gets the
            // default images.
            val gender: String? = fragment.questionnaireTable.gender
            // male guideline images, otherwise the default ones
            fragment.requireView().findViewById<ImageView>(R.id.iv_guidelines_1)
                .setImageResource(
                    if (gender == "Male") 2131231020 else 2131230997
                )
            fragment.requireView().findViewById<ImageView>(R.id.iv_guidelines_2)
                .setImageResource(
                    if (gender == "Male") 2131231021 else 2131230998
                )
            fragment.requireView().findViewById<ImageView>(R.id.iv_guidelines_3)
                .setImageResource(
                    if (gender == "Male") 2131231022 else 2131230999
                )
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }


}
