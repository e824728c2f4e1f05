package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.repository.AppRepository
import kotlinx.coroutines.launch

/**
 * The questionnaire being answered, shared by the questionnaire screens through the activity. Every
 * answer is written to Room at once; the stored row comes back through the LiveData.
 */
class QuestionnaireViewModel(private val appRepository: AppRepository) : ViewModel() {

    private val questionnaire: LiveData<QuestionnaireTable> = appRepository.getQuestionnaireTable()

    // The screens read the same LiveData under these names
    fun questionnaireLiveData(): LiveData<QuestionnaireTable> = questionnaire

    fun questionnaireData(): LiveData<QuestionnaireTable> = questionnaire

    fun getQuestionnaireData(): LiveData<QuestionnaireTable> = questionnaire

    fun getQuestionnaire(): LiveData<QuestionnaireTable> = questionnaire

    fun getQuestionnaireTable(): LiveData<QuestionnaireTable> = questionnaire

    /** Stores the whole row, replacing the one with the same id. */
    fun updateQuestionnaire(questionnaireTable: QuestionnaireTable) {
        viewModelScope.launch {
            appRepository.updateQuestionnaire(questionnaireTable)
        }
    }
}
