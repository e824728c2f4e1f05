/*
 * Wraps the Facebook id, sent under the JSON key facebook_id.
 */
package com.lorratro.lorratro.model.dataclass.login

import com.google.gson.annotations.SerializedName

data class UserFacebook(

  @SerializedName("facebook_id") val facebook_id:String
)
