/*
 * Keeps an in-memory copy of the registration row by observing the DAO LiveData from construction.
 * getLoggedInUser returns null until the first emission and the latest row after that. Each
 * emission also saves the address's postal code to shared preferences. Writes go straight to the
 * DAO, and the observer then refreshes the cached copy.
 */
package com.lorratro.lorratro.model.repository

import android.app.Application
import android.content.Context
import app.core.AppPrefs
import com.google.gson.Gson
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.stripe.android.model.ShippingInformation
import timber.log.Timber

class UserLocalDataSource(application: Application, val preferenceManager: AppPrefs) {

    private val appDao: AppDao = AppDatabase.getInstance(application.applicationContext)!!.appDao()
    private var userAccountTable: UserAccountTable? = null

    init {

        // observeForever has no lifecycle owner, so the observer stays registered while this
        // object lives. LiveData requires this call on the main thread.
        appDao.getRegistrationTable().observeForever {

            Timber.d("===> observed user data: $it")

            userAccountTable = it
            updatePostalCodePref(it?.run { getShippingInformation(this) })

        }

    }

    private fun updatePostalCodePref(shippingInformation: ShippingInformation?){

        // Only a non-null postal code is written, so a previously saved one is kept when the new
        // address lacks it. commit writes synchronously.
        shippingInformation?.address?.postalCode?.let { postalCode ->

            //save postal code in the app preferences
            AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().run{

                putString("postalCode", postalCode)
                commit()

            }

        }

    }

    private fun getShippingInformation(userAccountTable: UserAccountTable) : ShippingInformation? {
        return Gson().fromJson(userAccountTable.shippingInformation, ShippingInformation::class.java)
    }

    fun getLoggedInUser() = userAccountTable

    fun getLoggedInUserLiveData() = appDao.getRegistrationTable()

    fun update(userAccountTable: UserAccountTable){
        appDao.update(userAccountTable)
    }

}
