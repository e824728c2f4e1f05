/*
 * Builds the Google sign-up request by collecting parameters into one map: a first and last name
 * split from the full name, the token passed through md5Hash as the password, the device id, the
 * kit variation number, and the stored adjust_network value. The questionnaire's own API fields
 * are merged in last, and the map goes out with the raw id and token.
 */
package com.lorratro.lorratro.domainmodels.signup

import app.common.ui.getAndroidId
import app.core.AppPrefs
import app.core.PrefsEditor
import app.listeners.md5Hash

import com.lorratro.lorratro.model.datatransfermodels.requests.signup.SignUpWithGoogleRequest
import com.lorratro.lorratro.model.db.table.toMapForApiRequest

fun SignUpWithGoogleInfo.toSignUpWithGoogleRequest(): SignUpWithGoogleRequest {
    val subParams: MutableMap<String, Any> = mutableMapOf()
    // The first space-separated part is the first name, the rest the last name
    val (firstName, lastName) = name.split(" ", limit = 2).let {
        // For example, "Mary Ann Lee" gives ("Mary", "Ann Lee"), and a single word such as "Cher"
        // gives ("Cher", "").
        if (it.size > 1) {
            Pair(it[0], it[1])
        } else {
            Pair(it[0], "")
        }
    }
    subParams["first_name"] = firstName
    subParams["last_name"] = lastName
    subParams["email"] = email
    subParams["password"] = token.md5Hash()
    subParams["device_id"] = getAndroidId()
    subParams["kit_variation_number"] = questionair.getKitVariationNumber()
    subParams["adjust_network"] = PrefsEditor(AppPrefs.context, "LORRATRO").getString(
        "adjust_network",
        ""
    )!!

    // Because this runs last, any questionnaire key that matches one set above replaces that
    // value.
    subParams.putAll(questionair.toMapForApiRequest())

    return SignUpWithGoogleRequest(id, token, subParams)
}
