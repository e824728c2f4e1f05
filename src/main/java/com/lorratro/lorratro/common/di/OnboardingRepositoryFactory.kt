/*
 * Koin definition that builds an OnboardingRepository from a Context, the AppDao and the
 * OnboardingApi resolved from the same scope.
 */
package com.lorratro.lorratro.common.di

import android.content.Context

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.onboarding.OnboardingApi
import com.lorratro.lorratro.model.repository.onboarding.OnboardingRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnboardingRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Context comes from get<Context>() rather than androidContext(), so it resolves only if
        // Context is registered as a definition, and creation fails otherwise.
        return OnboardingRepository(scope.get<Context>(), scope.get<AppDao>(), scope.get<OnboardingApi>())
    }
}
