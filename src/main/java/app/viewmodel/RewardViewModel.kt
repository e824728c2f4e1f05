/*
 * Builds the rewards screen's texts, credit amount and cycle progress from the signed-in user, who
 * is read again on each access of rewardData, so nothing is cached between reads.
 */
package app.viewmodel

import app.listeners.currencySymbol
import app.listeners.daysUntilNextShipment
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import kotlin.math.floor

/**
 * Shop rewards: every shipment adds $5 to the member's shop credits (counted in cents). The reward
 * progress is the part of the current shipment cycle gone by.
 */
class RewardViewModel(val apiRepository: ApiRepository, appRepository: AppRepository) : UserViewModelBase(appRepository) {

    class RewardData(val title: String, val detailMessage: String, val nextMessage: String, val credits: String, val progress: Double)

    /**
     * The property's default getter would clash with getRewardData() on the JVM.
     */
    @get:JvmName("rewardDataValue")
    val rewardData: RewardData
        get() = getRewardData()

    fun getRewardData(): RewardData {
        val user = getCurrentUser()
        val dollars = (user?.shopCredits ?: 0) / 100.0
        // Cents become dollars, and whole amounts lose the decimal: 500 gives 5, while 1250 gives
        // 12.5.
        val credits = (user?.currencySymbol ?: "") + (if (floor(dollars) == dollars) dollars.toInt() else dollars)
        val cycleDays = when (user?.planDuration) {
            "twoMonths" -> 60
            "threeMonths" -> 90
            else -> 30
        }
        // Clamping to the cycle keeps progress between 0 and 100; for example, two months with 15
        // days left gives (60 - 15) * 100 / 60 = 75.0.
        val daysLeft = (user?.daysUntilNextShipment ?: cycleDays).coerceIn(0, cycleDays)
        return RewardData(
            "$5 with every shipment",
            "Each kit we ship adds $5 in credits to your account, to spend in the shop.",
            "until your next $5",
            credits,
            (cycleDays - daysLeft) * 100.0 / cycleDays
        )
    }
}
