package com.lorratro.lorratro.model.repository

import com.lorratro.lorratro.model.api.Result
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.UserAccountTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * What the repositories share: the DAO, the stored user and the handling of a server result.
 */
open class BaseRepository(protected val appDao: AppDao) {

    /** The stored user, read from Room on the IO dispatcher (the plan list asks on the main thread). */
    fun getUser(): UserAccountTable? = runBlocking(Dispatchers.IO) { appDao.getRegistrationTableSync() }

    val user: UserAccountTable?
        @JvmName("userValue") get() = getUser()

    /**
     * Runs onSuccess and answers the result's data when the call succeeded, otherwise
     * defaultResponseData.
     */
    suspend fun <T, R> handleResult(result: Result<T>, defaultResponseData: R, onSuccess: suspend () -> Unit): R {
        if (!result.isSuccess) return defaultResponseData
        onSuccess()
        @Suppress("UNCHECKED_CAST")
        return result.data as? R ?: defaultResponseData
    }
}
