package app.viewmodel

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Exposes text for the view; the app repository is kept privately.
 */
class RepositoryViewModel(appRepository: AppRepository, apiRepository: ApiRepository) : ViewModel() {
    private val _appRepository = appRepository
    val textLiveData: MutableLiveData<String> = MutableLiveData()
}
