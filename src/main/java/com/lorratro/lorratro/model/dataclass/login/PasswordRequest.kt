/*
 * Request body carrying an email address, serialized under the key email.
 */
package com.lorratro.lorratro.model.dataclass.login

import com.google.gson.annotations.SerializedName

data class PasswordRequest(@SerializedName("email")
val email: String)
