/*
 * Runs in the background through EventTracker.sendUserLogoutDataToMixpanel. It refreshes the
 * people profile from the stored account, then sends a logged_out event with the account's
 * parameters unless tracking is opted out. The Mixpanel identity is kept, not reset.
 */
package com.lorratro.lorratro.common

import com.lorratro.lorratro.model.db.table.UserAccountTable
import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject

internal class LogoutMixpanelAction(private val userAccount: UserAccountTable) : (AnkoAsyncContext<*>) -> Unit {
    override fun invoke(ctx: AnkoAsyncContext<*>) {
        EventTracker.mixpanel.apply {
            identify(EventTracker.mixpanel.distinctId)
            people.identify(EventTracker.mixpanel.distinctId)
            people.set("\$lorratro_id", userAccount.id)
            people.set("\$email", userAccount.email)
            people.set("", userAccount.full_name)
            userAccount.full_name?.let { people.set("\$first_name", it.split(*charArrayOf())[0]) }

            val mixpanelParams = JSONObject(userAccount.getParams())
            if (!EventTracker.mixpanel.hasOptedOutTracking()) {
                track("logged_out", mixpanelParams)
            }
        }
    }
}
