/*
 * Koin definition that produces the ManageMembershipApi by calling createManageMembershipApi on
 * the result of SecT409Field.z(scope).
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ManageMembershipApi

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManageMembershipApiFactory: Function2<Scope, DefinitionParameters, ManageMembershipApi> {
    /**
     * The operator modifier is inherited from Function2.invoke, so leaving it off here changes
     * nothing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManageMembershipApi {
        // Android context held by the Koin scope
        return SecT409Field.z(scope).createManageMembershipApi()
    }
}
