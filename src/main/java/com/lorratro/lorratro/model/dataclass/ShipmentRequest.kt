/*
 * Request body whose token Gson serializes under the key auth_token.
 */
package com.lorratro.lorratro.model.dataclass

import com.google.gson.annotations.SerializedName

class ShipmentRequest(
    @SerializedName("auth_token")
    val authToken:String
)
