package com.lorratro.lorratro.common

import android.app.Application
import android.content.Context
import android.os.Message

import app.core.shared.util.ContextProvider
import app.core.EventBus
import app.core.Marker

import b.b.a0.l
import b.o.a.b.a

import b0.a.a.d
import b0.a.a.g
import b0.a.a.g0

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository

import io.intercom.android.sdk.Intercom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SessionManager : KoinComponent {

    private val apiRepository: ApiRepository by inject()

    private val appRepository: AppRepository by inject()

    private val application: Application by inject()

    private val selfieRepository: SelfieRepository by inject()
    private val onboardingRepository: OnboardingRepository by inject()

    /**
     * Returns true once logout has started, not when it has finished; all cleanup runs later on a
     * background thread.
     */
    fun doLogout(): Boolean {
        val connectivityManager = AppConnectivityManager.getInstance()
        // A missing connectivity manager or no reported state yet counts as offline.
        val isConnected = (connectivityManager?.connectionLiveData?.value)?.connected ?: false
        // When offline, nothing is cleared and no event is posted.
        if (isConnected.not()) return false
        GlobalScope.launch(Dispatchers.Default) {
            apiRepository.logout()
            appRepository.logout()

            selfieRepository.deleteAllSelfies()
            onboardingRepository.logoutFromGoogle()
            // commit() writes synchronously, which is acceptable off the main thread.
            ContextProvider.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().clear().commit()
            EventBus.post(Marker())

            l.a().h()
            Intercom.client().logout()

            // Reset the mixpanel instance
            val mixpanel = EventTracker.mixpanel
            mixpanel.k.b()
            val messages = mixpanel.h()
            val payload = a.c(mixpanel.h)
            val message = Message.obtain()
            message.what = 7
            message.obj = payload
            messages.b.b(message)
            mixpanel.n(mixpanel.j(), false)
            val state = mixpanel.n
            state.c = null
            state.d = 0
            mixpanel.j.c(JSONArray())
            mixpanel.j.e()
            mixpanel.f()

            // Queue a logout request; a rejected request reports a failure to its callback
            val client = d.f(AppApplication.getAppContext())
            val logoutRequest = g0(client.h, null)
            if (!logoutRequest.h) {
                if (!logoutRequest.c(client.h)) {
                    logoutRequest.i?.a(false, g("Logout failed", -102))
                } else {
                    client.j(logoutRequest)
                }
            }

            // Clearing again at the end drops anything the steps above wrote to this file.
            ContextProvider.context.getSharedPreferences(
                "LORRATRO",
                Context.MODE_PRIVATE
            ).edit().clear().commit()
        }
        // Posted on the caller's thread before the background cleanup runs; subscribers get a
        // second Marker from inside the coroutine.
        EventBus.post(Marker())
        return true
    }

}
