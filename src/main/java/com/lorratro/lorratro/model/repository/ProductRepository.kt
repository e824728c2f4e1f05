/*
 * Keeps product rows loaded from the DAO in memory and picks a supplement from them; call init
 * first, or lookups search an empty list and return null.
 */
package com.lorratro.lorratro.model.repository

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.dao.UserDataSource
import com.lorratro.lorratro.model.db.table.LorraTroProductTable

class ProductRepository(appDao: AppDao) : BaseRepository(appDao) {
    var products: List<LorraTroProductTable> = emptyList()
        private set

    suspend fun init() {
        products = appDao.getLorraTroProductTableSuspend()
    }

    fun getSupplementProduct(): LorraTroProductTable? {
        val isMaleWithFenix =
            UserDataSource.questionnare?.shouldGetDIMSupplemnts() ?: false
        val id = if (isMaleWithFenix) 59 else 61
        return products.firstOrNull { it.id == id }
    }
}
