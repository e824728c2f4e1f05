/*
 * Receives the result of Branch session setup and, on success, logs the link parameters and
 * reports them to EventTracker three times: the campaign alone, the full parameter map converted
 * by Gson through BranchParamsTypeToken, and the raw JSON object. On error, only the error message
 * is logged.
 */
package app.ui.listeners

import com.google.gson.Gson
import io.branch.referral.Branch
import io.branch.referral.BranchError
import com.lorratro.lorratro.common.EventTracker
import java.lang.reflect.Type
import org.json.JSONObject
import timber.log.Timber

class BranchDeepLinkCallback : Branch.BranchReferralInitListener {
    override fun onInitFinished(params: JSONObject?, error: BranchError?) {
        if (error == null) {
            Timber.i("BRANCH SDK Home ===> " + params.toString())

            // With null params, campaign is null, and the campaign event still goes out with that
            // value.
            val campaign = params?.optString("~campaign")

            EventTracker.instance.trackEvent("branch campaign", mapOf("campaign" to campaign))

            val type: Type = BranchParamsTypeToken().type
            // The JSON object is serialized to a string and parsed back so that the tracker gets a
            // Kotlin map instead of a JSONObject.
            val params2 = Gson().fromJson(params?.toString()!!, type) as Map<String, Any?>
            EventTracker.instance.trackEvent("branch params", params2)

            EventTracker.instance.track(mixpanelParams = params)
        } else {
            Timber.e("BRANCH SDK Home ===> " + error.message)
        }
    }
}
