package com.lorratro.lorratro

import androidx.test.core.app.ApplicationProvider
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.selfie.SelfieApi

/** What the selfie tests share: the stored selfies and the app's selfie API. */
object Selfies {
    /** The selfies in Room, oldest first. */
    fun storedSelfies(): List<Selfie> = room { dao ->
        AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!
            .query("SELECT id FROM Selfie ORDER BY createdAt", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }.map { dao.getSelfieSync(it)!! }
    }

    fun selfieApi(): SelfieApi = BaseApiClient.retrofitInstance!!.create(SelfieApi::class.java)
}
