/*
 * Records a user's subscription on the device and saves the result through
 * appDao.insertUserSuspend. updateUser marks the local user row as subscribed and stamps the start
 * time. Before that, it asks ApiRepository to refresh the status when the user has a token, and
 * afterwards it calls updateIntercomUser on the IO dispatcher. updateUserSubscriptionStatus stores
 * the order time in preferences, then applies a server subscription response to the stored user.
 */
package com.lorratro.lorratro.model.repository

import android.annotation.SuppressLint
import android.content.Context
import app.listeners.applySubscriptionStatus
import app.core.AppPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.UserAccountTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckoutRepository(
    appDao: AppDao,
    val apiRepository: ApiRepository
) : BaseRepository(appDao) {

    suspend fun updateUser(user: UserAccountTable) {
        // Users who are already subscribed are left untouched, so a repeat call never overwrites
        // subscription_started_time.
        if (user.subscribed) return

        // Users without a token skip the API request but are still marked subscribed below.
        fetchSubscriptionStatus(user)

        val nowDate = Date()

        @SuppressLint("SimpleDateFormat")
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        val subscriptionStartedTime: String = simpleDateFormat.format(nowDate)

        user.subscribed = true
        user.subscription_started_time = subscriptionStartedTime
        user.hasBeenSubscribedBefore = true

        Timber.d("===> ### saving user")
        appDao.insertUserSuspend(user)
        withContext(Dispatchers.IO) {
            updateIntercomUser()
        }

        Timber.d("===> saved user after subscription: $user")
    }

    suspend fun updateUserSubscriptionStatus(subscriptionStatusResponse: SubscriptionStatusResponse) {
        val date = System.currentTimeMillis()
        val pref = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
        // commit writes synchronously, so ORDER_DATE, in epoch milliseconds, is stored before the
        // user row is updated.
        pref.edit().putLong("ORDER_DATE", date).commit()

        saveUserFromSubscriptionStatus(subscriptionStatusResponse)
    }

    private suspend fun saveUserFromSubscriptionStatus(response: SubscriptionStatusResponse) {
        val user = getUser()

        // The key reports the stored flag before the response is applied, and false when no user
        // is stored.
        FirebaseCrashlytics.getInstance().setCustomKey("subscribed", user?.subscribed ?: false)

        user?.apply {
            applySubscriptionStatus(response)
        }

        Timber.d("===> ### saving user")
        // With no stored user nothing is saved and the response is dropped.
        user?.let { appDao.insertUserSuspend(it) }
    }

    private fun fetchSubscriptionStatus(user: UserAccountTable) {
        val token = user.token ?: return
        apiRepository.updateSubscriptionStatus(token)
    }

    fun updateIntercomUser() {
        this.updateIntercomUser(appDao)
    }
}
