/*
 * Koin definition that produces the OnboardingApi by calling createOnboardingApi on the result of
 * SecT409Field.z(scope).
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.onboarding.OnboardingApi

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnboardingApiFactory: Function2<Scope, DefinitionParameters, OnboardingApi>{

    /**
     * Registered as a single in ApiModuleBlock, so this runs at most once per Koin container.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingApi {
        // Android context held by the Koin scope
        return SecT409Field.z(scope).createOnboardingApi()
    }
}
