/*
 * Sends app analytics to Mixpanel, UXCam, Intercom, Adjust and Crashlytics through one singleton.
 * Simple calls go straight to the SDKs on the caller's thread. Login, logout, registration,
 * questionnaire and identity updates are wrapped in action objects and run through Anko's doAsync
 * on a background thread. Everything that touches Mixpanel shares the single mixpanel instance
 * held here, and the push service reads it too. trackEvent logs SDK failures instead of passing
 * them to its caller.
 */
package com.lorratro.lorratro.common

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.uxcam.UXCam
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import io.intercom.android.sdk.Intercom
import java.util.Date
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import timber.log.Timber

object EventTracker {
    /**
     * Must be assigned before any method here or any Mixpanel action class runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mixpanel: MixpanelAPI

    /**
     * Returns the singleton itself, so callers can reach it through a property as well as through
     * the object name.
     */
    val instance: EventTracker
        get() = this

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
        // Identifying with the id Mixpanel already holds keeps the current user rather than
        // switching to another one.
        mixpanel.identify(mixpanel.distinctId)
        status?.let { mixpanel.people.set("status", it) }
        // Each key of the JSON object becomes a separate people property.
        mixpanelParams?.let { mixpanel.people.set(it) }
        date?.let { mixpanel.people.set("created_at", it) }
    }


    fun setPeopleProperty(propertyName: String, value: Any?) {
        mixpanel.people.set(propertyName, value)
    }

    fun trackEvent(title: String, map: Map<String, Any?>?) {
        // Only Mixpanel gets the underscored name; UXCam and Intercom receive the title unchanged,
        // so "Opened Paywall" goes to Mixpanel as "Opened_Paywall".
        val fbTitle = title.replace(" ", "_")
        try {
            when (map) {
                null -> {
                    mixpanel.track(fbTitle)
                    // UXCam failures are caught here so that Intercom still logs the event.
                    try {
                        UXCam.logEvent("${title}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Intercom.client().logEvent(title)
                }

                else -> {
                    // The cast lets the map's entries be copied into a JSONObject as the event's
                    // properties.
                    mixpanel.track(fbTitle, JSONObject(map as Map<*, *>))
                    try {
                        UXCam.logEvent("${title}", map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Intercom.client().logEvent(title, map)
                }
            }
        } catch (stackOverflow: StackOverflowError) {
            Timber.e(
                " error ===> trackEvent: $title ${stackOverflow.localizedMessage ?: "error occurred in trackEvent"}"
            )
        } catch (error: Error) {
            Timber.e(
                " error ===> trackEvent: $title ${error.localizedMessage ?: "error occurred in trackEvent"}"
            )
        } catch (ex: Exception) {
            Timber.e(
                " error ===> trackEvent: $title ${ex.localizedMessage ?: "error occurred in trackEvent"}"
            )
        }
    }


    /** Starts Mixpanel's timer for [eventName]: the event's next tracking carries its duration. */
    fun trackStartMeasurementEvent(eventName: String) {
        mixpanel.timeEvent(eventName)
    }

    fun trackAdjustEvent(eventToken: String) {
        // Sends a bare Adjust event carrying only its token, with no parameters attached.
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    /**
     * String templates turn null into the text "null": setCrashlyticsUser(userId = null) sets user
     * id "null" and signupSuccess "null, fullName: ", while a null email is stored as an empty
     * value.
     */
    fun setCrashlyticsUser(userId: String? = "", fullName: String? = "", email: String? = "", subscribed: String? = "") {
        FirebaseCrashlytics.getInstance().setUserId("$userId")
        FirebaseCrashlytics.getInstance().setCustomKey("signupSuccess", "$userId, fullName: $fullName")
        FirebaseCrashlytics.getInstance().setCustomKey("email", email ?: "")
        FirebaseCrashlytics.getInstance().setCustomKey("subscribed", "$subscribed")
    }

    fun setMixpanelIdentity() {
        // Each of these methods only wraps its data in an action object and hands it to doAsync,
        // so it returns at once and the Mixpanel updates run later on a background thread.
        doAsync(task = SetMixpanelIdentityAction)
    }

    fun sendUserLoginDataToMixpanel(response: LoginResponse) {
        doAsync(task = LoginMixpanelAction(response))
    }

    fun sendUserLogoutDataToMixpanel(userAccount: UserAccountTable) {
        doAsync(task = LogoutMixpanelAction(userAccount))
    }

    fun sendUserRegistrationDataToMixpanel(userAccount: UserAccountTable, questionnaire: QuestionnaireTable) {
        doAsync(task = RegistrationMixpanelAction(userAccount, questionnaire))
    }

    fun sendQuestionnaireDataToMixpanel(questionnaire: QuestionnaireTable) {
        doAsync(task = QuestionnaireMixpanelAction(questionnaire))
    }
}
