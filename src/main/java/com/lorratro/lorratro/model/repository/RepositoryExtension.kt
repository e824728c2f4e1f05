/*
 * Copies registration and questionnaire data from synchronous DAO reads into the Intercom user: it
 * identifies the user by id, then updates name, email and merged custom attributes.
 */
package com.lorratro.lorratro.model.repository

import com.lorratro.lorratro.model.db.dao.AppDao
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

fun BaseRepository.updateIntercomUser(appDao: AppDao) {
    val user = appDao.getRegistrationTableSync()
    val questionnaireTable = appDao.getQuestionnaireTableSync()

    // A stored 0 falls back to the questionnaire value; a missing registration gives null.
    val kitVariationNumber: Int? = if (user?.kitVariationNumber == 0) {
        questionnaireTable?.getKitVariationNumber()
    } else user?.kitVariationNumber

    // With no questionnaire, an empty map is sent instead.
    val customAttributes = questionnaireTable?.getParams()?.toMutableMap<String, Any?>()?.apply {
        this["country"] = user?.country_code
        this["subscribed"] = true
        this["kit_variation_number"] = kitVariationNumber
    }

    user?.run {
        // Both are required; otherwise nothing is sent to Intercom.
        if (id != null && full_name != null) {
            val registration = Registration.create().withUserId(id.toString())
            Intercom.client()
                .registerIdentifiedUser(registration)

            // Only the first space-separated word is used, so "Ann Lee" gives "Ann".
            val firstName = full_name?.split(" ")?.first()
            val userAttributes = UserAttributes.Builder()
                .withName(firstName)
                .withEmail(email ?: "")
                .withCustomAttributes(customAttributes ?: HashMap<String, Any?>())
                .build()
            Intercom.client().updateUser(userAttributes)
        }
    }
}
