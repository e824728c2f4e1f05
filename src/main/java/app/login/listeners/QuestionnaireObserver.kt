/*
 * When a non-null questionnaire arrives, this marks it as fetched on the sheet and asks the sheet
 * to navigate if ready; null values change nothing.
 */
package app.login.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class QuestionnaireObserver(private val sheet: LoginBottomSheet) : Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaireLocal: QuestionnaireTable?) {
        questionnaireLocal?.apply {
            sheet.questionnaireFetched = true
            sheet.navigateIfReady()
        }
    }

}
