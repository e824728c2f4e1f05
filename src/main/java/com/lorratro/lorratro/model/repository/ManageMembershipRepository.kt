/*
 * Wraps the membership API calls for subscription status, plan change, shipping date and renewal.
 * After a call it writes the changed account fields to the local database through appDao, and a
 * plan change also sends analytics and Intercom attributes. Most suspend methods build a form map
 * holding the user's auth token, run the call through getResult, and pass the Result to
 * handleResult with a fallback response and a block that updates local state. changeShippingDate
 * re-fetches status through getSubscriptionStatus, and changeMembershipPlan keeps the chosen plan
 * and supply in public fields.
 */
package com.lorratro.lorratro.model.repository

import androidx.lifecycle.LiveData
import app.listeners.applySubscriptionStatus
import app.core.AppPrefs
import app.core.PrefsEditor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.api.ManageMembershipApi
import com.lorratro.lorratro.model.api.Result
import com.lorratro.lorratro.model.api.getResult
import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.dataclass.RenewMembershipResponse
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.dataclass.Supply
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.dao.UserDataSource
import com.lorratro.lorratro.model.db.table.UserAccountTable
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import timber.log.Timber

class ManageMembershipRepository(
	private val manageMembershipApi: ManageMembershipApi,
	appDao: AppDao,
	private val apiClient: ApiClient
) : BaseRepository(appDao) {
	
	private val DEFAULT_ERROR_MESSAGE = "Something Went Wrong!"
	
	/**
	 * Sends the plan id and duration to the event tracker as a "changed plan" event, sets the plan
	 * as a people property, and sends both values to Intercom as custom user attributes.
	 */
	private fun trackEvent(plan: Plan, supply: Supply) {
		with(EventTracker.instance) {
			trackEvent(
				"changed plan",
				mapOf(
					Pair("plan", plan.id),
					Pair("duration", supply.duration)
				)
			)
			setPeopleProperty("plan", plan.id)
			val map = mapOf(Pair("plan", plan.id), Pair("duration", supply.duration))
			val attributes = UserAttributes.Builder()
				.withCustomAttributes(map)
				.build()
			Intercom.client().updateUser(attributes)
		}
	}
	
	/**
	 * Throws if the row's token is null. On success it applies the response onto the passed row
	 * and saves it with update. On failure it returns the default message and leaves the row
	 * unchanged.
	 */
	suspend fun getSubscriptionStatus(it: UserAccountTable): UpdateResponse {
		val result = getResult { manageMembershipApi.getSubscriptionStatus(it.token!!) }
		return if (result.isSuccess) {
			// This runs before applySubscriptionStatus, so the Crashlytics key holds the
			// subscribed value from before this response.
			FirebaseCrashlytics.getInstance().setCustomKey("subscribed", it.subscribed)
			it.applySubscriptionStatus(result.data!!)
			Timber.d("===> ### saving user")
			appDao.update(it)
			UpdateResponse(true)
		} else {
			UpdateResponse(false, DEFAULT_ERROR_MESSAGE)
		}
	}
	
	fun membershipUpdated() {
		PrefsEditor(AppPrefs.context, "LORRATRO").apply {
			putBoolean("APPLIED_DISCOUNTED_PLAN", false)
			// commit writes the flag synchronously, unlike apply.
			editor.commit()
		}
	}
	
	private suspend fun handleRenewMembershipResult(result: Result<RenewMembershipResponse>): RenewMembershipResponse {
		// Prefers the result's own message and uses the fixed support text only when that message
		// is null.
		val defaultErrorMessage = result.message
			?: "Renew Membership failed. Please contact to our support team."
		return handleResult(
			result = result,
			defaultResponseData = RenewMembershipResponse(false, error_message = defaultErrorMessage)
		) {
			// Change the subscription status
			(apiClient.subscriptionStatus.value as SubscriptionStatusResponse?)?.let {
				// A null period end becomes an empty string in the cached status, while the
				// database row below stores it as null.
				val rnwResponse = result.data
				it.active = true
				it.currentPeriodEnd = rnwResponse?.current_period_end ?: ""
				apiClient.updateSubscriptionStatusResponseLiveData(it)
			}
			
			// update Db
			user?.apply {
				val renewMembershipResponse = result.data
				subscribed = true
				current_period_end = renewMembershipResponse?.current_period_end
				appDao.insertUserSuspend(this)
			}
		}
	}
	
	
	private fun trackErrorEvent(errorMsg: String) {
		EventTracker.instance.trackEvent("failed to change plan", mapOf(Pair("error", errorMsg)))
	}
	
	/**
	 * These stay null until a plan change whose response reports success sets them.
	 */
	var supply: Supply? = null
	var updatedPlan: Plan? = null
	
	suspend fun changeMembershipPlan(
		plan: Plan,
		supply: Supply
	): ChangeMembershipPlanUpdateResponse {
		val userAccountTable = user ?: return ChangeMembershipPlanUpdateResponse(
			false,
			"Unrecognised User"
		)
		val map = HashMap<String, String>()
		map["auth_token"] = userAccountTable.token!!
		map["membership_plan"] = plan.id
		map["duration"] = supply.duration
		val result = getResult { manageMembershipApi.changeMembershipPlan(map) }
		val changedPlanResponse = result.data
		
		// Uses the body's error first, then the result message, then "Unknown Error". The same
		// text serves as the fallback response and the tracked failure.
		val msg = changedPlanResponse?.error ?: result.message ?: "Unknown Error"
		return handleResult(
			result = result,
			defaultResponseData = ChangeMembershipPlanUpdateResponse(
				false,
				msg
			)
		) {
			// A response can arrive but report success as false. In that case only the error event
			// is tracked and the user row is not changed.
			if (changedPlanResponse != null && changedPlanResponse.success) {
				this@ManageMembershipRepository.updatedPlan = plan
				this@ManageMembershipRepository.supply = supply
				userAccountTable.planDuration = supply.duration
				userAccountTable.membershipPlan = plan.id
				appDao.insertUserSuspend(userAccountTable)
				trackEvent(plan, supply)
			} else {
				trackErrorEvent(msg)
			}
		}
	}
	
	suspend fun changeShippingDate(date: String): UpdateResponse {
		val defaultValue = UpdateResponse(false, DEFAULT_ERROR_MESSAGE)
		val userAccountTable = user ?: return defaultValue
		val map = HashMap<String, String>()
		map["auth_token"] = userAccountTable.token!!
		map["date"] = date
		val result = getResult { manageMembershipApi.changeShippingDate(map) }
		// Prefers the server's response body over the default. The block's own UpdateResponse from
		// the status refresh is discarded.
		return handleResult(
			result = result,
			defaultResponseData = result.data ?: defaultValue
		) {
			getSubscriptionStatus(userAccountTable)
		}
	}
	
	fun getUserLiveData(): LiveData<UserAccountTable> =
		UserDataSource.userLiveData
	
	
	/**
	 * Takes the token as an argument rather than reading it from the stored user.
	 */
	suspend fun renewMembership(token: String): RenewMembershipResponse {
		val map = HashMap<String, String>()
		map["auth_token"] = token
		
		val result = getResult { manageMembershipApi.renewMembershipPlan(map) }
		return handleRenewMembershipResult(result)
	}
	
}
