/*
 * Exposes the stored questionnaire and the current user, and runs product filtering through Anko's
 * doAsync.
 */
package app.viewmodel

import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.viewmodel.FilterLorraTroProducts
import org.jetbrains.anko.doAsync

class QuestionnaireViewModel2(appRepository: AppRepository) : UserViewModelBase(appRepository) {
    var questionnaire: QuestionnaireTable? = null
    init {
        // Reads the LiveData's current value only once, so questionnaire stays null if nothing was
        // loaded when this view model is built.
        val x = appRepository.getQuestionnaireTable().value
        if (x != null) {
            questionnaire = x
        }
    }

    fun getUserAccount() = getCurrentUser()

    /** Filters the products in the background; the callback gets the shown ones, then all. */
    fun filterLorraTroProducts(products: List<LorraTroProductTable>, callback: (List<LorraTroProductTable>, List<LorraTroProductTable>) -> Unit) {
        // The original list is handed back unchanged as the callback's second argument.
        doAsync(task = FilterLorraTroProducts(this, products) { callback(it, products) })
    }
}
