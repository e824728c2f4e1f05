package app.viewmodel

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.repository.AppRepository

class QuestionnaireViewModel2(appRepository: AppRepository) : UserViewModelBase(appRepository) {
    var questionnaire: QuestionnaireTable? = null
    init {
        // Reads the current value once; stays null if nothing is loaded yet, and later updates are
        // not picked up.
        val x = appRepository.getQuestionnaireTable().value
        if (x != null) {
            questionnaire = x
        }
    }
}
