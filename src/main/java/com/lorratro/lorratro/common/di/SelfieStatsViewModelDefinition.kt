/*
 * Builds the selfie statistics view model from the API, app and selfie repositories.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.SelfieStatsViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each repository is looked up by type when the view model is created; definition parameters are
 * ignored, so callers cannot pass values in.
 */
val SelfieStatsViewModelDefinition: (Scope, DefinitionParameters) -> SelfieStatsViewModel = { scope, _ ->
    SelfieStatsViewModel(
        apiRepository = scope.get<ApiRepository>(),
        appRepository = scope.get<AppRepository>(),
        selfieRepository = scope.get<SelfieRepository>()
    )
}
