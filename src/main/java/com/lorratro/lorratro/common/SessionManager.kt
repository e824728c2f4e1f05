/*
 * Ends the user's session across the backend, local storage and third-party SDKs, but only while
 * the device reports a connection. The connectivity check is synchronous, then the teardown moves
 * to a background coroutine, so the returned value means logout started, not that it finished.
 */
package com.lorratro.lorratro.common

import android.app.Application
import android.content.Context

import app.core.AppPrefs
import app.core.EventBus
import app.core.Marker

import com.facebook.login.LoginManager

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository

import io.branch.referral.Branch
import io.intercom.android.sdk.Intercom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin resolves each repository on first access, so Koin must be started before doLogout runs.
 */
object SessionManager : KoinComponent {

    private val apiRepository: ApiRepository by inject()

    private val appRepository: AppRepository by inject()

    private val application: Application by inject()

    private val selfieRepository: SelfieRepository by inject()
    private val onboardingRepository: OnboardingRepository by inject()

    fun doLogout(): Boolean {
        val connectivityManager = AppConnectivityManager.instance
        // A missing manager, LiveData value or connected flag all count as offline, so logout is
        // refused.
        val isConnected = (connectivityManager?.connectionLiveData?.value)?.connected ?: false
        if (isConnected.not()) return false
        // GlobalScope ties this work to no lifecycle, and an exception in any step skips the steps
        // after it.
        GlobalScope.launch(Dispatchers.Default) {
            apiRepository.logout()
            appRepository.logout()

            selfieRepository.deleteAllSelfies()
            onboardingRepository.logoutFromGoogle()
            AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().clear().commit()
            EventBus.post(Marker())

            LoginManager.getInstance().logOut()
            Intercom.client().logout()

            // Reset the mixpanel instance
            EventTracker.mixpanel.reset()

            // Log out of Branch
            Branch.getInstance(AppApplication.getAppContext()).logout()

            AppPrefs.context.getSharedPreferences(
                "LORRATRO",
                Context.MODE_PRIVATE
            ).edit().clear().commit()
        }
        // This runs before the coroutine finishes, so listeners hear a Marker while teardown is
        // still running, then again from the coroutine.
        EventBus.post(Marker())
        return true
    }

}
