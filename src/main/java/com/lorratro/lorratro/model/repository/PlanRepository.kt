/*
 * Chooses which subscription plans to show for the stored user and answers price questions about
 * them. getPlans picks the three-month data source when the user's plan duration or country allows
 * it, and otherwise the two-month source. Either source is looked up by country code and falls
 * back to its default list. Every other accessor re-reads the user and calls getPlans again, so
 * results follow the current user row and the discount preference.
 */
package com.lorratro.lorratro.model.repository

import android.content.Context
import app.core.AppPrefs
import com.lorratro.lorratro.model.TwoMonthsPlanDataSource
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.dao.PlanDataSource
import com.lorratro.lorratro.model.db.table.UserAccountTable

class PlanRepository(appDao: AppDao) : BaseRepository(appDao) {
    /**
     * Users in these country codes get the three-month plans whatever their plan duration.
     */
    val threeMonthsSupportedCountries = listOf(
        "SA", "AE", "IN", "PH", "HK", "TR",
    )

    fun getPlans(): List<Plan> {
        // Without a stored user an empty list is returned.
        val user = getUser() ?: return ArrayList()

        if (user.isEligibleForThreeMonthsPlan()) {
            return PlanDataSource.countryWisePlan[user.country_code] ?: PlanDataSource.plans
        }

        // Countries missing from the map fall back to the default two-month list.
        val plansToDisplay = TwoMonthsPlanDataSource.countryWisePlan[user.country_code] ?: TwoMonthsPlanDataSource.plans
        // With the discounted plan applied, the second plan's first supply shows the reduced monthly price
        val pref = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
        if (pref.getBoolean("APPLIED_DISCOUNTED_PLAN", false)) {
            // This writes into the list returned by the data source, so the two-month list must
            // hold at least two plans and the second plan at least one supply.
            plansToDisplay[1].supplies[0].monthlyPrice = "$19.95/mo"
            plansToDisplay[1].supplies[0].description = "Ships and charges $19.95 monthly"
        }
        return plansToDisplay
    }

    private fun UserAccountTable.isEligibleForThreeMonthsPlan(): Boolean {
        return planDuration.contentEquals("threeMonths") || threeMonthsSupportedCountries.contains(country_code)
    }

    // The plan list reads these two
    val plans: MutableList<Plan>
        @JvmName("plansValue") get() = getPlans().toMutableList()

    val selectedPlan: Int
        @JvmName("selectedPlanValue") get() = getSelectedPlan()

    fun getSelectedPlan(): Int {
        val user = getUser() ?: return -1

        // Returns -1 both when no user is stored and when the user's membershipPlan matches no
        // shown plan.
        return getPlans().indexOfFirst { it.id == user.membershipPlan }
    }

    fun getMonthlyPriceUSAndUK(): String {
        val user = getUser() ?: return ""

        val complete = getPlans().firstOrNull { it.id == "complete" }

        val perMonthPriceWithDollarSign = complete!!.supplies[0].monthlyPrice

        // Drops the last three characters, so "$19.95/mo" becomes "$19.95".
        return perMonthPriceWithDollarSign.substring(0, perMonthPriceWithDollarSign.length - 3)
    }

    fun getTwoMonthsTotalForUSAndUK(): String {
        val user = getUser() ?: return ""

        val complete = getTwoMonthsPlanForUsAndUk()

        // Reads the second supply of the complete plan, so that plan must be in the list with at
        // least two supplies.
        val total = complete!!.supplies[1].twoMonthsPrice

        return total
    }

    fun getTwoMonthsMonthlyPriceForUSAndUK(): String {
        val user = getUser() ?: return ""

        val complete = getTwoMonthsPlanForUsAndUk()

        val total = complete!!.supplies[1].monthlyPrice

        // Trims the trailing "/mo" the same way as the monthly price above.
        return total.substring(0, total.length - 3)
    }

    fun getTwoMonthsPlanForUsAndUk(): Plan? {
        return getPlans().firstOrNull { it.id == "complete" }
    }
}
