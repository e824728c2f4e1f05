package com.lorratro.lorratro.common.di

import app.viewmodel.SelfieViewModel2
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import j0.d.b.h.a
import org.koin.core.scope.Scope

object YourScanViewModelFactory : Function2<Scope, a, SelfieViewModel2> {
    /**
     * params is unused; the three repositories are passed in the order SelfieViewModel2's
     * constructor takes them.
     */
    override fun invoke(scope: Scope, params: a): SelfieViewModel2 {
        return SelfieViewModel2(
            scope.c(ApiRepository::class, null, null),
            scope.c(AppRepository::class, null, null),
            scope.c(SelfieRepository::class, null, null)
        )
    }
}
