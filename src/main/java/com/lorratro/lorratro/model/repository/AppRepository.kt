package com.lorratro.lorratro.model.repository

import androidx.lifecycle.LiveData
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable

/**
 * The app's local data: the stored user and questionnaire, read from Room.
 */
class AppRepository(private val appDao: AppDao) {

    val user: LiveData<UserAccountTable> = appDao.getRegistrationTable()

    fun getQuestionnaireTable(): LiveData<QuestionnaireTable> = appDao.getQuestionnaireTable()
}
