package com.lorratro.lorratro.common

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import j0.b.a.c
import org.json.JSONObject

internal class QuestionnaireMixpanelAction(private val questionnaire: QuestionnaireTable) : (c<*>) -> Unit {
    override fun invoke(ctx: c<*>) {
        EventTracker.mixpanel.apply {
            n(EventTracker.mixpanel.j(), true)
            i_2.a(EventTracker.mixpanel.j())
            i_2.g(JSONObject(questionnaire.params))

            val mixpanelParams = JSONObject(questionnaire.params)
            if (!EventTracker.mixpanel.m()) {
                t("FinishedAnalysis", mixpanelParams, false)
            }
        }
    }
}
