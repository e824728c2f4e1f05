/*
 * Carries account fields from a response and converts them into a UserAccountTable row; the
 * companion supplies a placeholder with id -1.
 */
package com.lorratro.lorratro.model.dataclass

import com.lorratro.lorratro.model.db.table.UserAccountTable

data class UserAccountResponse(
    var id:Int,
    var token: String?,
    var country_code: String,
    var error: String?,
    var fullName: String?,
    var email:String?,
    var subscribed:Boolean,
    var currentPeriodEnd:String?,
    var subscriptionStartedTime:String?


){

    /**
     * Built anew on each read; error is not carried over, and columns the response lacks get null,
     * zero or empty defaults.
     */
    val user:UserAccountTable
       get()=UserAccountTable(id,token,country_code,fullName,email ,subscribed,currentPeriodEnd,subscriptionStartedTime,null,0,"","","",0,null,null,null,null)

    companion object{
          val emptyUserAccountResponse: UserAccountResponse get() = UserAccountResponse(id = -1, token = "null", country_code = "", fullName = "", error = "", email = "", subscribed = false, currentPeriodEnd = "", subscriptionStartedTime = "")
    }



}
