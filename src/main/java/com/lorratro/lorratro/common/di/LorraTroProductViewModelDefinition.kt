package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ApiService
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository and the API service are resolved by type when the instance is built; definition
 * parameters are ignored.
 */
val LorraTroProductViewModelDefinition: (Scope, DefinitionParameters) -> LorraTroProductViewModel = { scope, _ ->
    LorraTroProductViewModel(
        appRepository = scope.get<AppRepository>(),
        apiService = scope.get<ApiService>()
    )
}
