/*
 * Login request body: Gson sends the token as "google_token" along with a user map.
 */
package com.lorratro.lorratro.model.datatransfermodels.requests.loginwithgoogle

import com.google.gson.annotations.SerializedName

data class LoginWithGoogleRequest (
    @SerializedName("google_token")
    val token: String,

    val user: Map<String, Any> = emptyMap()
) {
    /**
     * Puts the id alone into the user map, under "google_id".
     */
    constructor(id: String, token: String) : this(
        token,
        mapOf("google_id" to id)
    )
}
