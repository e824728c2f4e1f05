/*
 * Room entity storing one user's account and subscription state as a database row. Its helpers map
 * a treatment-day count onto rotating content indexes, build a blank account, and produce a
 * parameter map carrying only the email.
 */
package com.lorratro.lorratro.model.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.HashMap

@Entity
data class UserAccountTable(

    @PrimaryKey var id:Int? = null,
    var token:String?,
    var country_code:String?,
    var full_name:String?,
    var email:String?,
    var subscribed:Boolean = false,
    var current_period_end:String?,
    var subscription_started_time:String?,
    var isRegistered:Boolean? = null,
    var shopCredits: Int,
    var planDuration: String,
    var membershipPlan: String,
    var nextShipmentTime: String?,
    var kitVariationNumber: Int,

    var shippingInformation: String?,
    var paymentCardInfo: String?,
    var hasBeenSubscribedBefore: Boolean?,

    var subscribed_to_supplements: Boolean?

) {
    fun getArticle(treatmentDays: Int): Int {
        // Cycles through 0..238, e.g. day 250 gives 11; a negative count gives a negative index.
        return treatmentDays % 239
    }

    fun getDailyTip(treatmentDays: Int): Int {
        return treatmentDays % 144
    }

    fun getTrending(treatmentDays: Int): Int {
        // Runs 114 positions ahead of getArticle: day 0 gives 114, day 125 wraps to 0.
        return (treatmentDays + 114) % 239
    }

    fun getNullUserAccount(): UserAccountTable {
        // Arguments follow constructor order; non-null fields get 0 or empty strings.
        return UserAccountTable(
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            0,
            "",
            "",
            "",
            0,
            null,
            null,
            null,
            null
        )
    }

    fun getParams(): Map<String, Any> {
        val map = HashMap<String, Any>()
        // Throws NullPointerException when email is null, as on the account from
        // getNullUserAccount.
        map["email"] = email!!
        return map
    }

}
