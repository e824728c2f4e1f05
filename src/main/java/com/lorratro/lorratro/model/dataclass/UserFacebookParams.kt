/*
 * Gathers a Facebook token plus a user field map, filled from questionnaire entries or single
 * values; a later put replaces an earlier key.
 */
package com.lorratro.lorratro.model.dataclass

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.toMapForApiRequest

class UserFacebookParams {
    var facebook_token: String = ""
    var user: HashMap<String, @JvmSuppressWildcards Any> = hashMapOf()

    fun addQuestionnaire(q: QuestionnaireTable) {
        user.putAll(q.toMapForApiRequest())
    }
    fun put(key:String,value:Any){
        user.put(key,value)
    }

    operator fun set(key: String, value: Any) = put(key, value)

}
