/*
 * Builds the repository view model from the app and API repositories.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.RepositoryViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both repositories are resolved by type at creation, and definition parameters are ignored.
 */
val RepositoryViewModelDefinition: (Scope, DefinitionParameters) -> RepositoryViewModel = { scope, _ ->
    RepositoryViewModel(
        appRepository = scope.get<AppRepository>(),
        apiRepository = scope.get<ApiRepository>()
    )
}
