package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both repositories are resolved by type when the instance is built; definition parameters are
 * ignored.
 */
val LorraTroProductViewModelDefinition: (Scope, DefinitionParameters) -> LorraTroProductViewModel = { scope, _ ->
    LorraTroProductViewModel(
        appRepository = scope.get<AppRepository>(),
        apiRepository = scope.get<ApiRepository>()
    )
}
