package app.viewmodel

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.repository.AppRepository

/**
 * Base of the view models that read the signed-in user's stored data through [appRepository].
 */
open class UserViewModelBase(val appRepository: AppRepository) : ViewModel()
