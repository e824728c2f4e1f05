package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.listeners.applySubscriptionStatus
import app.listeners.currencySymbol
import app.listeners.isSpecialProduct
import app.listeners.parsePrice
import app.payment.SubscriptionStatus
import app.viewmodel.UserViewModelBase
import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.math.min

/**
 * Buying a shop product. A one-time product is bought with the user's card after the shop credits
 * (kept in cents) are spent; the special products (59, 61) are monthly supplements that are added
 * to the plan instead, and removed from it again.
 */
class ProductCheckoutViewModel(val repository: ApiRepository, appRepository: AppRepository) : UserViewModelBase(appRepository) {

    /** An error alert: its message, its button and what the button does (1: choose another card). */
    class ErrorDialogData(val message: String, val actionString: String, val action: Int)

    var product: LorraTroProductTable? = null
    val userAccountLiveData: LiveData<UserAccountTable> = appRepository.user
    val subscribeResponse = MutableLiveData<UpdateResponse?>()
    val unsubscribeResult = MutableLiveData<Boolean>()
    var subscriptionError: SubscriptionStatus? = null

    init {
        // A purchase answered on an earlier product page is not this page's
        repository.productPurchaseResponse.value = null
    }

    val userAccount: UserAccountTable?
        get() = currentUser

    val shopCreditsAmount: Double
        get() = (userAccount?.shopCredits ?: 0) / 100.0

    /** Credits apply to one-time products only. */
    fun usesCredits(): Boolean = shopCreditsAmount > 0 && product?.isSpecialProduct() == false

    /** The credits taken off the price, e.g. "-$5.00". */
    val priceText: String
        get() = "-" + (userAccount?.currencySymbol ?: "") + "%.2f".format(min(shopCreditsAmount, product?.parsePrice() ?: 0.0))

    private val holdsSupplements: Boolean
        get() = product?.isSpecialProduct() == true && userAccount?.subscribed_to_supplements == true

    @get:JvmName("checkoutButtonTextValue")
    val checkoutButtonText: String
        get() = getCheckoutButtonText()

    fun getCheckoutButtonText(): String = when {
        holdsSupplements -> "Remove from plan"
        product?.isSpecialProduct() == true -> "Add to plan"
        else -> "Buy now"
    }

    @get:JvmName("successMessageValue")
    val successMessage: String
        get() = getSuccessMessage()

    fun getSuccessMessage(): String =
        if (product?.isSpecialProduct() == true) "The supplements have been added to your plan!"
        else "Thank you for your order!"

    @get:JvmName("deliveryEstimateValue")
    val deliveryEstimate: String
        get() = getDeliveryEstimate()

    fun getDeliveryEstimate(): String =
        if (product?.isSpecialProduct() == true) "They ship with your next kit."
        else "Your ${product?.name ?: "order"} will arrive within 5-7 business days."

    /** Buys the product, or adds the supplements to the plan; the payment intent follows 3-D Secure. */
    fun purchaseProducts(paymentIntentId: String?) {
        val product = product ?: return
        val token = currentUser?.token ?: return
        if (product.isSpecialProduct()) subscribeToSupplement()
        else repository.purchaseProducts(token, product.id ?: return, paymentIntentId)
    }

    fun buyProduct(paymentIntentId: String?): Boolean {
        product ?: return false
        purchaseProducts(paymentIntentId)
        return true
    }

    /** After 3-D Secure: the purchase again, with the authenticated payment intent. */
    fun checkout(invoice: String) = purchaseProducts(invoice)

    fun subscribeToSupplement() {
        val token = currentUser?.token ?: return
        repository.changeSupplements("subscribe", token, product?.id) { subscribeResponse.value = it }
    }

    fun unsubscribeToSupplements() {
        val token = currentUser?.token ?: return
        repository.changeSupplements("unsubscribe", token, product?.id) { unsubscribeResult.value = it.success }
    }

    fun handlePurchaseResponse(response: ProductPurchaseResponse?): Boolean = response?.success == true

    fun needsPaymentAction(response: ProductPurchaseResponse): Boolean =
        response.requiresAction == true && response.clientSecret != null

    fun purchaseErrorDialog(response: ProductPurchaseResponse) =
        ErrorDialogData(response.error_message ?: "We couldn't complete your purchase.", "Change card", 1)

    fun updateErrorDialog(response: UpdateResponse?) =
        ErrorDialogData(response?.error_message?.ifEmpty { null } ?: "Something went wrong, please try again.", "OK", 0)

    fun updateSubsciptionErrorDialog(status: SubscriptionStatus) {
        subscriptionError = status
    }

    /** The subscription status after a purchase (the credits left, the next shipment). */
    fun getPaymentStatus(callback: (SubscriptionStatusResponse) -> Unit) {
        val token = currentUser?.token ?: return
        repository.getSubscriptionStatus(token, callback)
    }

    fun saveSubscriptionStatus(status: SubscriptionStatusResponse) {
        val user = currentUser ?: return
        runBlocking(Dispatchers.IO) { appRepository.updateUser(user.applySubscriptionStatus(status)) }
    }

    /** Whether the plan holds the supplements. */
    fun saveSubscriptionState(subscribedToSupplements: Boolean) {
        val user = currentUser ?: return
        user.subscribed_to_supplements = subscribedToSupplements
        runBlocking(Dispatchers.IO) { appRepository.updateUser(user) }
    }
}
