package com.lorratro.lorratro.common

import b.o.a.b.l
import b.x.b.b_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.intercom.android.sdk.Intercom
import java.util.Date
import l0.a.a
import org.jetbrains.anko.doAsync
import org.json.JSONObject

object EventTracker {
    lateinit var mixpanel: l

    // Re-identifies the current Mixpanel user and sets whichever people properties are given.
    fun track(
        event: String? = null,
        email: String? = null,
        description: String? = null,
        status: String? = null,
        createdAt: String? = null,
        mixpanelParams: JSONObject? = null,
        date: Date? = null
    ) {
        mixpanel.n(mixpanel.j(), true)
        status?.let { mixpanel.i_2.f("status", it) }
        mixpanelParams?.let { mixpanel.i_2.g(it) }
        date?.let { mixpanel.i_2.f("created_at", it) }
    }


    fun setPeopleProperty(propertyName: String, value: Any?) {
        mixpanel.i_2.f(propertyName, value)
    }

    fun trackEvent(title: String, map: Map<String, Any?>?) {
        val fbTitle = title.replace(" ", "_")
        try {
            when (map) {
                null -> {
                    mixpanel.r(fbTitle)
                    try {
                        b_2.c("${title}", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Intercom.client().logEvent(title)
                }

                else -> {
                    mixpanel.s(fbTitle, JSONObject(map as Map<*, *>))
                    try {
                        b_2.c("${title}", map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Intercom.client().logEvent(title, map)
                }
            }
        } catch (stackOverflow: StackOverflowError) {
            a.d.b(
                " error ===> trackEvent: $title ${stackOverflow.localizedMessage ?: "error occurred in trackEvent"}",
                arrayOf<Any>()
            )
        } catch (error: Error) {
            a.d.b(
                " error ===> trackEvent: $title ${error.localizedMessage ?: "error occurred in trackEvent"}",
                arrayOf<Any>()
            )
        } catch (ex: Exception) {
            a.d.b(
                " error ===> trackEvent: $title ${ex.localizedMessage ?: "error occurred in trackEvent"}",
                arrayOf<Any>()
            )
        }
    }


    fun trackAdjustEvent(eventToken: String) {
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    fun setCrashlyticsUser(userId: String? = "", fullName: String? = "", email: String? = "", subscribed: String? = "") {
        FirebaseCrashlytics.getInstance().setUserId("$userId")
        FirebaseCrashlytics.getInstance().setCustomKey("signupSuccess", "$userId, fullName: $fullName")
        FirebaseCrashlytics.getInstance().setCustomKey("email", email ?: "")
        FirebaseCrashlytics.getInstance().setCustomKey("subscribed", "$subscribed")
    }

    fun setMixpanelIdentity() {
        doAsync(task = SetMixpanelIdentityAction)
    }
}
