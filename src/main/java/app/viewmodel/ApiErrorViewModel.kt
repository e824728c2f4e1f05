/*
 * Exposes the error text that the API repository publishes as LiveData, and keeps two text fields,
 * firstText and secondText, that start empty.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository

public class ApiErrorViewModel(val apiRepository: ApiRepository, val appRepository: AppRepository) : ViewModel()  {
    private val _apiRepository = apiRepository
    private val _appRepository = appRepository
    val errorMessage: LiveData<String> = apiRepository.getError()

    var firstText = ""
    var secondText = ""
}
