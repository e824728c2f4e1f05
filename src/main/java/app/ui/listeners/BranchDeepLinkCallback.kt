package app.ui.listeners

import b.h.d.i
import b0.a.a.d.c
import b0.a.a.g
import com.lorratro.lorratro.common.EventTracker
import java.lang.reflect.Type
import l0.a.a.d
import org.json.JSONObject

class BranchDeepLinkCallback : c {
    override fun a(params: JSONObject?, error: g?) {
        if (error == null) {
            d.f("BRANCH SDK Home ===> " + params.toString())

            // optString returns an empty string when the key is absent, and null only when params
            // is null.
            val campaign = params?.optString("~campaign")

            EventTracker.getInstance().trackEvent("branch campaign", mapOf("campaign" to campaign))

            val type: Type = BranchParamsTypeToken().type
            // The same params are sent again as a map, then as raw JSON below.
            val params2 = i().f(params?.toString()!!, type) as Map<String, Any?>
            EventTracker.getInstance().trackEvent("branch params", params2)

            EventTracker.getInstance().track(branchParams = params)
        } else {
            d.b("BRANCH SDK Home ===> " + error.a_4)
        }
    }
}
