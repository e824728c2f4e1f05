package com.lorratro.lorratro.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.listeners.getErrorMessage
import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.api.ManageMembershipApi
import com.lorratro.lorratro.model.dataclass.ChangeToDiscountedPlanResponse
import com.lorratro.lorratro.model.dataclass.ChangeToMaintenancePlanResponse
import com.lorratro.lorratro.model.dataclass.ChangeToMilderTreatmentResponse
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.model.dataclass.ShipmentStatus
import com.lorratro.lorratro.model.dataclass.Shipments
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.model.dataclass.login.PasswordRequest
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.utils.ApiResponse
import com.lorratro.lorratro.model.repository.utils.apiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

/**
 * The server calls of the account screens. Each call runs in the background; its answer is posted
 * on the main thread to the stream the screens observe, and a failed call posts the server's error
 * text on the error stream.
 */
class ApiRepository(private val apiClient: ApiClient) : KoinComponent {

    private val appDao: AppDao by inject()

    private val errorLiveData = MutableLiveData<String>()
    private val loginResponse = MutableLiveData<LoginResponse?>()
    val userAccountResponse = MutableLiveData<UserAccountResponse>()

    fun getError(): LiveData<String> = errorLiveData

    fun resetError() {
        errorLiveData.value = null
    }

    fun getLoginResponse(): LiveData<LoginResponse?> = loginResponse

    fun doLogin(params: LorraTroParams) =
        call({ apiClient.apiService.doLogin(params) }) { loginResponse.value = it }

    fun doLoginWithFacebook(params: UserFacebookParams) =
        call({ apiClient.apiService.doLoginWithFacebook(params) }) { loginResponse.value = it }

    fun registerUserAccount(params: LorraTroParams) =
        call({ apiClient.apiService.registerUserAccount(params) }) { userAccountResponse.value = it }

    fun registerWithFacebook(params: UserFacebookParams) =
        call({ apiClient.apiService.registerWithFacebook(params) }) { userAccountResponse.value = it }

    fun resetPassword(email: String, callback: (UpdateResponse) -> Unit) =
        call({ apiClient.apiService.resetPassword(PasswordRequest(email)) }, callback)

    /**
     * Tells the server that the stored user's session ends. Room query: call it off the main
     * thread.
     */
    suspend fun logout() {
        val token = appDao.getRegistrationTableSync()?.token ?: return
        apiCall { apiClient.apiService.logout(token) }
    }

    // The shipment status that ShippingRepository shows
    private val shipmentStatus = MutableLiveData<ShipmentStatus>()

    fun getShipmentStatus(): LiveData<ShipmentStatus> = shipmentStatus

    fun queryForShipmentStatus(id: Int, token: String) =
        call({ apiClient.apiService.getShipmentStatus(id, token) }) { shipmentStatus.value = it }

    /** The shipments screen's list; a refused call hands on an empty one with the server's error. */
    fun getShipments(userId: String, token: String, callback: (Shipments) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            callback(when (val response = apiCall { apiClient.apiService.getShipments(userId, token) }) {
                is ApiResponse.Success -> response.data
                is ApiResponse.Error -> Shipments(emptyList(), emptyList(), errorMessage = response.error.getErrorMessage())
                ApiResponse.Empty -> Shipments(emptyList(), emptyList(), errorMessage = "Unknown error occurred")
            })
        }
    }

    // The scan's questionnaire sent to the user's account: the outcome as success or the server's
    // error, until it is reset.
    private val userUpdateLiveData = MutableLiveData<UpdateResponse>()
    val userUpdateResponse: LiveData<UpdateResponse> = userUpdateLiveData

    /** Sends the fields to the user's account with the stored user's token. */
    fun updateUser(id: Int?, params: LorraTroParams) {
        GlobalScope.launch(Dispatchers.Main) {
            val token = withContext(Dispatchers.IO) { appDao.getRegistrationTableSync()?.token }
            userUpdateLiveData.value = when (val response = apiCall { apiClient.apiService.updateUser(id, token, params) }) {
                is ApiResponse.Success -> UpdateResponse(true)
                is ApiResponse.Error -> UpdateResponse(false, response.error.getErrorMessage())
                ApiResponse.Empty -> UpdateResponse(false, "Unknown error occurred")
            }
        }
    }

    fun resetUpdateResponse() {
        userUpdateLiveData.value = null
    }

    // The account screens: the subscription status the server last gave, fetched again on request
    private val manageMembershipApi: ManageMembershipApi by inject()

    val subscriptionStatus: LiveData<SubscriptionStatusResponse?> = apiClient.subscriptionStatus

    suspend fun refreshSubscriptionStatus() {
        val token = withContext(Dispatchers.IO) { appDao.getRegistrationTableSync()?.token } ?: return
        val response = apiCall { manageMembershipApi.getSubscriptionStatus(token) }
        if (response is ApiResponse.Success) apiClient.updateSubscriptionStatusResponseLiveData(response.data)
    }

    private fun <T> call(request: suspend () -> Response<T>, onAnswer: (T) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            when (val response = apiCall(request)) {
                is ApiResponse.Success -> onAnswer(response.data)
                is ApiResponse.Error -> errorLiveData.value = response.error.getErrorMessage()
                ApiResponse.Empty -> errorLiveData.value = "Unknown error occurred"
            }
        }
    }

    // The shop: a product bought, the supplements added to the plan or removed, and the
    // subscription status read after a purchase.
    val productPurchaseResponse = MutableLiveData<ProductPurchaseResponse?>()

    fun purchaseProducts(token: String, productId: Int, paymentIntentId: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            productPurchaseResponse.value = when (val response = apiCall { apiClient.apiService.purchaseProducts(token, productId, paymentIntentId) }) {
                is ApiResponse.Success -> response.data
                is ApiResponse.Error -> ProductPurchaseResponse(false, null, null, response.error.getErrorMessage())
                ApiResponse.Empty -> ProductPurchaseResponse(false, null, null, "Unknown error occurred")
            }
        }
    }

    /** change is "subscribe" or "unsubscribe"; a failed call answers success false with its error. */
    fun changeSupplements(change: String, token: String, productId: Int?, callback: (UpdateResponse) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            callback(when (val response = apiCall { apiClient.apiService.changeSupplements(change, token, productId) }) {
                is ApiResponse.Success -> response.data
                is ApiResponse.Error -> UpdateResponse(false, response.error.getErrorMessage())
                ApiResponse.Empty -> UpdateResponse(false, "Unknown error occurred")
            })
        }
    }

    fun getSubscriptionStatus(token: String, callback: (SubscriptionStatusResponse) -> Unit) =
        call({ manageMembershipApi.getSubscriptionStatus(token) }, callback)

    /** Checkout: the subscription status once a subscription has started, for ApiClient's shared LiveData. */
    fun updateSubscriptionStatus(token: String) =
        getSubscriptionStatus(token) { apiClient.updateSubscriptionStatusResponseLiveData(it) }

    // The cancellation funnel: the cancel, answered on the user update's stream (which
    // ResetUpdateViewModel clears first), and the offers that keep the member; a failed call
    // answers success false
    @JvmName("userUpdateResponseLiveData")
    fun getUserUpdateResponse(): LiveData<UpdateResponse> = userUpdateResponse

    fun cancelMembership(params: HashMap<String, String>) =
        answer({ manageMembershipApi.cancelMembership(params) }, { UpdateResponse(false, it) }) { userUpdateLiveData.value = it }

    fun pauseMembership(params: HashMap<String, String>, callback: (UpdateResponse) -> Unit) =
        answer({ manageMembershipApi.pauseMembership(params) }, { UpdateResponse(false, it) }, callback)

    fun extendTrial(params: HashMap<String, String>, callback: (UpdateResponse) -> Unit) =
        answer({ manageMembershipApi.extendTrial(params) }, { UpdateResponse(false, it) }, callback)

    val changeToMilderTreatmentResponse = MutableLiveData<ChangeToMilderTreatmentResponse?>()

    fun changeToMilderTreatment(params: HashMap<String, String>) =
        answer({ manageMembershipApi.changeToMilderTreatment(params) }, { ChangeToMilderTreatmentResponse(false) }) { changeToMilderTreatmentResponse.value = it }

    fun resetChangeToMilderTreatmentResponse() {
        changeToMilderTreatmentResponse.value = null
    }

    val changeToMaintenancePlanResponse = MutableLiveData<ChangeToMaintenancePlanResponse?>()

    fun changeToMaintenancePlan(params: HashMap<String, String>) =
        answer({ manageMembershipApi.changeToMaintenancePlan(params) }, { ChangeToMaintenancePlanResponse(false) }) { changeToMaintenancePlanResponse.value = it }

    val changeToDiscountedPlanResponse = MutableLiveData<ChangeToDiscountedPlanResponse?>()

    fun changeToDiscountedPlan(params: HashMap<String, String>) =
        answer({ manageMembershipApi.changeToDiscountedPlan(params) }, { ChangeToDiscountedPlanResponse(false, it) }) { changeToDiscountedPlanResponse.value = it }

    private fun <T> answer(request: suspend () -> Response<T>, failed: (String) -> T, onAnswer: (T) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            onAnswer(when (val response = apiCall(request)) {
                is ApiResponse.Success -> response.data
                is ApiResponse.Error -> failed(response.error.getErrorMessage())
                ApiResponse.Empty -> failed("Unknown error occurred")
            })
        }
    }
}
