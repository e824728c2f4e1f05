package app.ui.listeners

import com.lorratro.lorratro.common.EventTracker
import org.json.JSONObject

@Suppress("KDocMissingDocumentation")
class BranchLinkCallback : b0.a.a.d.c {
    override fun a(referringParams: JSONObject?, error: b0.a.a.g?) {
        if (error == null) {
            // log the params
            l0.a.a.d.f("BRANCH SDK Home ===> $referringParams")
            // The campaign is null only when referringParams is null.
            val campaign = referringParams?.optString("~campaign")
            EventTracker.instance.run {
                trackEvent("branch campaign", mapOf("campaign" to campaign))
                val type = ParamsTypeToken().type
                // The !! throws when referringParams is null, after the campaign event above has
                // already been tracked.
                val parsed: Any? = b.h.d.i().f(referringParams?.toString()!!, type)
                @Suppress("UNCHECKED_CAST")
                val params = parsed as Map<String, Any?>
                trackEvent("branch params", params)
                track(params = referringParams)
            }
        } else {
            l0.a.a.d.b("BRANCH SDK Home ===> ${error.a_4}")
        }
    }
}
