/*
 * Password request reply; Gson fills success from the JSON key success.
 */
package com.lorratro.lorratro.model.dataclass.login

import com.google.gson.annotations.SerializedName

data class PasswordRequestResponse(@SerializedName("success")
val success: Boolean)
