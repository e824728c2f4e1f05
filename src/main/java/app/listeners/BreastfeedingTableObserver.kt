/*
 * Caches each emitted questionnaire on the fragment for the Yes and No listeners to edit; a null
 * emission clears it.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.BreastfeedingFragment
import com.lorratro.lorratro.model.db.table.QuestionnaireTable

class BreastfeedingTableObserver(private val fragment: BreastfeedingFragment) : Observer<QuestionnaireTable> {

    override fun onChanged(data: QuestionnaireTable?) {
        fragment.questionnaireTable = data
    }
}
