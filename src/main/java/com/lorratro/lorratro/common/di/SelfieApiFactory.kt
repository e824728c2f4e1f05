/*
 * Koin definition that produces the SelfieApi by calling createSelfieApi on the result of
 * SecT409Field.z(scope).
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.selfie.SelfieApi

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelfieApiFactory: Function2<Scope, DefinitionParameters, SelfieApi>{

    /**
     * Registered as a single in ApiModuleBlock, so SelfieRepository and any other users share one
     * SelfieApi.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): SelfieApi {
        // Android context held by the Koin scope
        return SecT409Field.z(scope).createSelfieApi()
    }
}
