package com.lorratro.lorratro.model.dataclass

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.toMapForApiRequest

/**
 * A request body of user fields, sent as {"user": {...}} like UserFacebookParams.
 */
class LorraTroParams {
    var user: HashMap<String, @JvmSuppressWildcards Any?> = hashMapOf()

    fun addQuestionnaire(q: QuestionnaireTable) {
        user.putAll(q.toMapForApiRequest())
    }

    fun put(key: String, value: Any?) {
        user[key] = value
    }

    operator fun set(key: String, value: Any?) = put(key, value)
}
