package com.lorratro.lorratro.model.dataclass.login

import com.google.gson.annotations.SerializedName

/////////////facebook/////////////
data class LoginFacebook(
  @SerializedName("user") val user: UserFacebook,
  @SerializedName("facebook_token") val facebook_token:String,
)
