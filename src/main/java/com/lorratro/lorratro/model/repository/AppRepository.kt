package com.lorratro.lorratro.model.repository

import androidx.lifecycle.LiveData
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.ProductTable
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable

/**
 * The app's local data in Room: the stored user, the questionnaire and the plans' products.
 */
class AppRepository(private val appDao: AppDao) {

    val user: LiveData<UserAccountTable> = appDao.getRegistrationTable()

    fun getQuestionnaireTable(): LiveData<QuestionnaireTable> = appDao.getQuestionnaireTable()

    /** The stored questionnaire, read as a property by the scan and analysis screens. */
    @get:JvmName("questionnaireTableLiveData")
    val questionnaireTable: LiveData<QuestionnaireTable> get() = getQuestionnaireTable()

    /** A Room query: call it off the main thread. */
    fun getUserSync(): UserAccountTable? = appDao.getRegistrationTableSync()

    /** Room inserts: call it off the main thread. */
    fun savePlanData(products: List<ProductTable>, lorraTroProducts: List<LorraTroProductTable>) {
        appDao.insertProducts(products)
        appDao.insertLorraTroProducts(lorraTroProducts)
    }
}
