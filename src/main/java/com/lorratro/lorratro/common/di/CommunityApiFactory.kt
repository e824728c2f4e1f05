/*
 * Koin definition that produces the CommunityApi by calling createCommunityApi on the result of
 * SecT409Field.z(scope).
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.community.CommunityApi

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommunityApiFactory: Function2<Scope, DefinitionParameters, CommunityApi>{

    /**
     * ApiModuleBlock registers this as a single, so the create call runs once and later gets of
     * CommunityApi reuse that object.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CommunityApi {
        // Android context held by the Koin scope
        return SecT409Field.z(scope).createCommunityApi()
    }
}
