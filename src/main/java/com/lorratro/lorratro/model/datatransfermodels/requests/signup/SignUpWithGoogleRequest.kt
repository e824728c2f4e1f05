/*
 * Sign-up request body: Gson sends the token as "google_token" alongside the user fields.
 */
package com.lorratro.lorratro.model.datatransfermodels.requests.signup

import com.google.gson.annotations.SerializedName

data class SignUpWithGoogleRequest (
    @SerializedName("google_token")
    val token: String,

    val user: Map<String, Any> = emptyMap()
) {
    constructor(id: String, token: String, user: Map<String, Any>) : this(
        token,
        kotlin.run {
            // Copies the map, so adding "google_id" leaves the caller's map unchanged.
            val extendedUser = user.toMutableMap()
            extendedUser["google_id"] = id

            extendedUser
        }
    )
}
