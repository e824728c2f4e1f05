package com.lorratro.lorratro.model.repository

import androidx.lifecycle.LiveData
import app.core.AppPrefs
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.ProductTable
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.db.table.UserAccountTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's local data in Room: the stored user, the questionnaire and the plans' products.
 */
class AppRepository(private val appDao: AppDao) {

    val user: LiveData<UserAccountTable> = appDao.getRegistrationTable()

    fun getQuestionnaireTable(): LiveData<QuestionnaireTable> = questionnaireTable

    suspend fun updateQuestionnaire(questionnaireTable: QuestionnaireTable) = appDao.insertQuestionnaireSuspend(questionnaireTable)

    /** A Room query: call it off the main thread. */
    fun getUserSync(): UserAccountTable? = appDao.getRegistrationTableSync()

    /** Room queries for the upsells (SetupProductTask): call them off the main thread. */
    fun getQuesstionnare(): QuestionnaireTable? = appDao.getQuestionnaireTableSync()

    fun getLorraTroProductsSync(): List<LorraTroProductTable> = appDao.getLorraTroProductTableSync()

    /** Whether the plans' products are stored (checkout waits for them). */
    suspend fun isProductsAvailable(): Boolean = appDao.getLorraTroProductTableSuspend().isNotEmpty()
    /** The plans' Lorratro products as stored, kept current (the shop's list). */
    fun getLorraTroProductTable(): LiveData<List<LorraTroProductTable>> = appDao.getLorraTroProductTable()

    /** Room query: call it off the main thread. */
    fun getLorraTroProductTableSync(): List<LorraTroProductTable> = appDao.getLorraTroProductTableSync()

    /** Room inserts: call it off the main thread. */
    fun savePlanData(products: List<ProductTable>, lorraTroProducts: List<LorraTroProductTable>) {
        appDao.insertProducts(products)
        appDao.insertLorraTroProducts(lorraTroProducts)
    }

    // Account screens: the user and questionnaire the server hands over, and their removal at
    // log-out.
    // One LiveData for every reader, so a value read from it is the one its observers got; kept
    // observed (from the main thread, whichever thread makes the repository), so that its value is
    // the stored questionnaire for those that read it once (the shop)
    @get:JvmName("questionnaireTableValue")
    val questionnaireTable: LiveData<QuestionnaireTable> = appDao.getQuestionnaireTable()
        .apply { GlobalScope.launch(Dispatchers.Main) { observeForever {} } }

    /** Stores the user in the background. */
    fun saveUser(user: UserAccountTable) {
        GlobalScope.launch(Dispatchers.IO) { appDao.insertUserSuspend(user) }
    }

    /** Stores the changed user (the shop's subscription status and supplements). */
    suspend fun updateUser(user: UserAccountTable) = appDao.insertUserSuspend(user)

    /** Stores the user who logged in and marks the session logged in. */
    suspend fun setUserLoggedIn(user: UserAccountTable) {
        appDao.insertUserSuspend(user)
        AppPrefs.setLogedIn(true)
    }

    /** Stores the questionnaire in the background. */
    fun saveQuestionnaire(questionnaireTable: QuestionnaireTable) {
        GlobalScope.launch(Dispatchers.IO) { appDao.insertQuestionnaire(questionnaireTable) }
    }

    /** Room deletes: call it off the main thread. */
    fun logout() {
        appDao.deleteUsers()
        appDao.deleteQuestionnaires()
        appDao.deleteEvents()
    }

    // The selfies stored on this device, newest first (the selfie screens, the community post's
    // selfie selector), and the check-up events.
    val selfies: LiveData<List<Selfie>> = appDao.getSelfies()

    /** Room reads: call them off the main thread. */
    fun getEventCount(type: String) = appDao.getEventCount(type)

    fun getEvents(type: String) = appDao.getEvents(type)
}
