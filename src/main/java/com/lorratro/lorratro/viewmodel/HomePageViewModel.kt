package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.instructions.InstructionsManager
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The home screen's data: the stored member, the shop's products, and the instructions shown over the tabs. */
class HomePageViewModel(
    val apiRepository: ApiRepository,
    val appRepository: AppRepository,
    val instructionsManager: InstructionsManager
) : ViewModel(), KoinComponent {

    private val selfieRepository: SelfieRepository by inject()

    val user: LiveData<UserAccountTable> = appRepository.user

    /** The member as last read from Room (null before the first read). */
    fun getCurrentUser(): UserAccountTable? = user.value

    /** Hands the stored product with this product id (as a link writes it) to [callback], if there is one. */
    fun getProductById(productId: String, callback: Consumer<Any>) {
        viewModelScope.launch {
            val product = withContext(Dispatchers.IO) {
                appRepository.getLorraTroProductTableSync().firstOrNull { it.product_id?.toString() == productId }
            }
            product?.let { callback.accept(it) }
        }
    }

    /** Brings the member's selfies from the server, in the background. */
    fun syncSelfies() = selfieRepository.enqueueSyncSelfiesJob()
}
