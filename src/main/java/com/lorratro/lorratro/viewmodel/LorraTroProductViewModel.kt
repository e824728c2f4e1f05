package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.UserViewModelBase
import com.lorratro.lorratro.model.api.ApiService
import com.lorratro.lorratro.model.dataclass.LorraTroProductResponse
import com.lorratro.lorratro.model.dataclass.PlanDataResponse
import com.lorratro.lorratro.model.dataclass.ProductResponse
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Plans and products: fetches the plan data from the server and keeps its products in Room.
 */
class LorraTroProductViewModel(appRepository: AppRepository, private val apiService: ApiService) : UserViewModelBase(appRepository) {

    val repository: AppRepository get() = appRepository

    /** The questionnaire the checkout last read. */
    var questionnaire: QuestionnaireTable? = null
    /** The signed-in user's shop credits, which the server counts in cents, in dollars. */
    val shopCreditsDollars: Double get() = (currentUser?.shopCredits ?: 0) / 100.0

    val planDataResponse: MutableLiveData<PlanDataResponse> = MutableLiveData()

    fun getPlanDataResponse(): LiveData<PlanDataResponse> = planDataResponse

    /**
     * Posts the server's plan data to planDataResponse. Without a signed-in user's token nothing
     * is requested; a failed request is logged and leaves planDataResponse as it was.
     */
    fun getPlanDataFromServer() {
        viewModelScope.launch {
            val token = withContext(Dispatchers.IO) { appRepository.getUserSync()?.token } ?: return@launch
            try {
                planDataResponse.value = apiService.getPlanData(token)
            } catch (e: Exception) {
                Timber.e(e, "===> plan data request failed")
            }
        }
    }

    /** The checkout asks again for the plan data, whose products replace the stored ones. */
    fun getPlanDataFromServerDeleting() = getPlanDataFromServer()

    /** The stored user as the user LiveData last delivered it; null before it has. */
    fun getUserAccountTable(): UserAccountTable? = appRepository.user.value

    /**
     * Stores the response's products and Lorratro products in Room, replacing rows with the same
     * id, then runs onSaved on the main thread.
     */
    fun savePlanDataRetrievedFromServer(planDataResponse: PlanDataResponse, onSaved: () -> Unit = {}) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                appRepository.savePlanData(
                    ProductResponse.getProductList(planDataResponse.products),
                    LorraTroProductResponse.getLorraTroProductList(planDataResponse.lorratro_products)
                )
            }
            onSaved()
        }
    }
}
