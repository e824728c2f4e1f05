/*
 * Handles the Branch init result: on success it logs the referring params and sends them to
 * EventTracker three ways, as the campaign value, as a Gson-parsed map and as the raw JSONObject;
 * on error it only logs the message.
 */
package app.ui.listeners

import com.google.gson.Gson
import com.lorratro.lorratro.common.EventTracker
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

@Suppress("KDocMissingDocumentation")
class BranchLinkCallback : Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error == null) {
            // log the params
            Timber.i("BRANCH SDK Home ===> $referringParams")
            // optString gives an empty string for a missing key, so campaign is null only when
            // referringParams is null.
            val campaign = referringParams?.optString("~campaign")
            EventTracker.instance.run {
                trackEvent("branch campaign", mapOf("campaign" to campaign))
                val type = ParamsTypeToken().type
                // The !! throws if referringParams is null even though no error was reported.
                val parsed: Any? = Gson().fromJson(referringParams?.toString()!!, type)
                @Suppress("UNCHECKED_CAST")
                val params = parsed as Map<String, Any?>
                trackEvent("branch params", params)
                track(mixpanelParams = referringParams)
            }
        } else {
            Timber.e("BRANCH SDK Home ===> ${error.message}")
        }
    }
}
