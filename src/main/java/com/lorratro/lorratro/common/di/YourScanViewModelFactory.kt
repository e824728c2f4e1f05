/*
 * Builds YourScanViewModel by resolving its three repositories from the calling scope.
 * YourScanModule registers it as a Factory definition, so it runs on every lookup.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.YourScanViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object YourScanViewModelFactory : Function2<Scope, DefinitionParameters, YourScanViewModel> {
    /**
     * params is unused; the three repositories are passed in the order YourScanViewModel's
     * constructor takes them.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): YourScanViewModel {
        // Each get passes no qualifier and no parameters, so it resolves the unqualified
        // definition of that type. A missing definition makes resolution fail here rather than
        // inside the view model.
        return YourScanViewModel(
            scope.get(ApiRepository::class, null, null),
            scope.get(AppRepository::class, null, null),
            scope.get(SelfieRepository::class, null, null)
        )
    }
}
