/*
 * Runs in the background through EventTracker.sendUserLoginDataToMixpanel. It keeps the current
 * Mixpanel identity and writes the user's id, email, name and questionnaire parameters as people
 * properties. It then sends a Logged_in event with those same parameters.
 */
package com.lorratro.lorratro.common

import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject

internal class LoginMixpanelAction(private val response: LoginResponse) : (AnkoAsyncContext<*>) -> Unit {
    override fun invoke(ctx: AnkoAsyncContext<*>) {
        EventTracker.mixpanel.apply {
            identify(EventTracker.mixpanel.distinctId)
            people.identify(EventTracker.mixpanel.distinctId)
            people.set("\$lorratro_id", response.id)
            people.set("\$email", response.email)
            people.set("", response.full_name)
            response.full_name?.let { people.set("\$first_name", it.split(*charArrayOf())[0]) }

            people.set(JSONObject(response.questionnaire.getParams()))

            val mixpanelParams = JSONObject(response.questionnaire.getParams())
            // The people properties above are set even when tracking is opted out; only the event
            // is skipped.
            if (!EventTracker.mixpanel.hasOptedOutTracking()) {
                track("Logged_in", mixpanelParams)
            }
        }
    }
}
