/*
 * Runs in the background through EventTracker.sendQuestionnaireDataToMixpanel. It copies the
 * questionnaire's parameters onto the current people profile, then sends them again as the
 * FinishedAnalysis event unless tracking is opted out. The profile update happens either way.
 */
package com.lorratro.lorratro.common

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import org.jetbrains.anko.AnkoAsyncContext
import org.json.JSONObject

internal class QuestionnaireMixpanelAction(private val questionnaire: QuestionnaireTable) : (AnkoAsyncContext<*>) -> Unit {
    override fun invoke(ctx: AnkoAsyncContext<*>) {
        EventTracker.mixpanel.apply {
            identify(EventTracker.mixpanel.distinctId)
            people.identify(EventTracker.mixpanel.distinctId)
            people.set(JSONObject(questionnaire.getParams()))

            val mixpanelParams = JSONObject(questionnaire.getParams())
            if (!EventTracker.mixpanel.hasOptedOutTracking()) {
                track("FinishedAnalysis", mixpanelParams)
            }
        }
    }
}
