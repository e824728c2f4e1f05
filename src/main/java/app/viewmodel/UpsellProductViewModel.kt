package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.ui.Event2
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.PlanRepository
import com.lorratro.lorratro.viewmodel.SetupProductTask
import org.jetbrains.anko.doAsync
import java.util.LinkedList

/**
 * The upsells after subscribing: SetupProductTask picks the products from the questionnaire's
 * answers into [recentProducts], the upsells still to show, and the one on screen is
 * [selectedProduct]. The plans tell where the upsells lead on (the plan upsell by country).
 */
class UpsellProductViewModel(appRepository: AppRepository, val repository: PlanRepository) : UserViewModelBase(appRepository) {

    var questionnaire: QuestionnaireTable? = null
    var products: List<LorraTroProductTable> = emptyList()
    var selectedProduct: LorraTroProductTable? = null
    @get:JvmName("upsellProductValue")
    var upsellProduct: LorraTroProductTable? = null
    val productName = MutableLiveData<String>()
    val productDescription = MutableLiveData<String>()
    /** An event each time the products have been picked. */
    val productsLiveData = MutableLiveData<Event2<Boolean>>()

    fun findProductById(id: Int): LorraTroProductTable? = products.firstOrNull { it.product_id == id }

    fun setProductName(name: String) = productName.postValue(name)

    fun setProductDescription(description: String) = productDescription.postValue(description)

    fun addRecentProduct(product: LorraTroProductTable) {
        recentProducts.add(product)
    }

    /** How many upsells are still queued. */
    fun hasSelectedProduct(): Int = recentProducts.size

    /** The next upsell to show, if any. */
    fun getUpsellProduct(): LorraTroProductTable? = recentProducts.peek()

    init {
        // Each screen's own model posts [productsLiveData] once the products are read
        setupProduct()
    }

    /** Picks the upsells off the main thread (Room). */
    fun setupProduct() {
        doAsync(task = SetupProductTask(this))
    }

    companion object {
        val recentProducts = LinkedList<LorraTroProductTable>()
    }
}
