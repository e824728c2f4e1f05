package app.viewmodel

import app.core.AppPrefs
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

/** The milder cream offer: the new cream ordered on the server, and the offer remembered once taken. */
class ProfileViewModel(val apiRepository: ApiRepository, appRepository: AppRepository) : UserViewModelBase(appRepository) {

    val repository: ApiRepository get() = apiRepository

    fun changeToMilderTreatment() {
        getCurrentUser()?.token?.let { apiRepository.changeToMilderTreatment(hashMapOf("auth_token" to it)) }
    }

    /** A cancel then goes straight to support (MembershipViewModel.isAppliedCancellationOffer). */
    fun applyOfferRedeemed() {
        AppPrefs.lorratroPreferences.edit().putBoolean("APPLIED_CANCELATION_OFFER", true).commit()
    }

    /** For 4 days from now a cancel warns that the free cream would be lost (ContactCancelClickListener). */
    fun applyCustomerNewCancellationOffer() {
        AppPrefs.lorratroPreferences.edit().putLong("SENDS_NEW_CREAM_CANCELATION_OFFER", System.currentTimeMillis()).commit()
    }
}
