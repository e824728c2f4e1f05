/*
 * Builds the selfie view model from the app, API and selfie repositories.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.SelfieViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The three repositories are resolved by type at creation, so each must be registered in a loaded
 * module; definition parameters are ignored.
 */
val SelfieViewModelDefinition: (Scope, DefinitionParameters) -> SelfieViewModel = { scope, _ ->
    SelfieViewModel(
        appRepository = scope.get<AppRepository>(),
        apiRepository = scope.get<ApiRepository>(),
        selfieRepository = scope.get<SelfieRepository>()
    )
}
