package com.lorratro.lorratro.common

import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import j0.b.a.c
import org.json.JSONObject

internal class LoginMixpanelAction(private val response: LoginResponse) : (c<*>) -> Unit {
    override fun invoke(ctx: c<*>) {
        EventTracker.mixpanel.apply {
            n(EventTracker.mixpanel.j(), true)
            i_2.a(EventTracker.mixpanel.j())
            i_2.f("\$lorratro_id", response.id)
            i_2.f("\$email", response.email)
            i_2.f("", response.full_name)
            response.full_name?.let { i_2.f("\$first_name", it.split(*charArrayOf())[0]) }

            i_2.g(JSONObject(response.questionnaire.params))

            val mixpanelParams = JSONObject(response.questionnaire.params)
            if (!EventTracker.mixpanel.m()) {
                t("Logged_in", mixpanelParams, false)
            }
        }
    }
}
