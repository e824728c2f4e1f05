package com.lorratro.lorratro.common

import android.content.Context
import com.adjust.sdk.AdjustAttribution
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Keeps the install's Adjust network (sent with the sign-up) and hands the attribution to Mixpanel.
 */
internal class AdjustAttributionTask(private val attribution: AdjustAttribution) : (AnkoAsyncContext<AppApplication>) -> Unit {
    override fun invoke(ctx: AnkoAsyncContext<AppApplication>) {
        AppApplication.instance.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit()
            .putString("adjust_network", attribution.network).commit()
        EventTracker.setPeopleProperty("adjust_network", attribution.network)
        EventTracker.setPeopleProperty("adjust_campaign", attribution.campaign)
    }
}
