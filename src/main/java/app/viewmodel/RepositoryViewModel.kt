package app.viewmodel

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Exposes text for the view, and the app repository whose user the shipping address screen shows.
 */
class RepositoryViewModel(appRepository: AppRepository, apiRepository: ApiRepository) : ViewModel() {
    val appRepository = appRepository
    val textLiveData: MutableLiveData<String> = MutableLiveData()
}
