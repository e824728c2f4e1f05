package com.lorratro.lorratro.common

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import j0.b.a.c
import org.json.JSONObject

internal class RegistrationMixpanelAction(
    private val userAccount: UserAccountTable,
    private val questionnaire: QuestionnaireTable
) : (c<*>) -> Unit {
    override fun invoke(ctx: c<*>) {
        EventTracker.mixpanel.apply {
            n(EventTracker.mixpanel.j(), true)
            i_2.a(EventTracker.mixpanel.j())
            i_2.f("\$lorratro_id", userAccount.id)
            i_2.f("\$email", userAccount.email)
            i_2.f("", userAccount.full_name)
            userAccount.full_name?.let { i_2.f("\$first_name", it.split(*charArrayOf())[0]) }

            i_2.g(JSONObject(questionnaire.params))
        }
    }
}
