package app.viewmodel

import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.repository.AppRepository

/** The product that the product detail screen shows, and the signed-in user. */
class ProductViewModel(appRepository: AppRepository) : UserViewModelBase(appRepository) {

    var productTable: LorraTroProductTable? = null

    val product: LorraTroProductTable?
        get() = productTable
}
