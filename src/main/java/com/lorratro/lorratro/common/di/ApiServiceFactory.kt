/*
 * Koin definition that produces the ApiService by calling createApiService on the result of
 * SecT409Field.z(scope).
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ApiService

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiServiceFactory: Function2<Scope, DefinitionParameters, ApiService>{

    /**
     * The CommunityApi, SelfieApi, ManageMembershipApi, OnboardingApi and UserApi factories use
     * the same z(scope) call, each with its own create method.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ApiService {
        // Android context held by the Koin scope
        return SecT409Field.z(scope).createApiService()
    }
}
