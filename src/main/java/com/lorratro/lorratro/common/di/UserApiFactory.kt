/*
 * Koin definition that produces the UserApi by calling createUserApi on the result of
 * SecT409Field.z(scope).
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.UserApi

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserApiFactory: Function2<Scope, DefinitionParameters, UserApi>{

    /**
     * Registered as a single in ApiModuleBlock, so this create call runs at most once.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): UserApi {
        // Android context held by the Koin scope
        return SecT409Field.z(scope).createUserApi()
    }
}
