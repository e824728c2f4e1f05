/*
 * Koin definition that ignores its scope and parameters and builds a new ApiServiceProvider each
 * time it is invoked.
 */
package com.lorratro.lorratro.common.di

import app.payment.ApiServiceProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiServiceProviderDefinition : Function2<Scope, DefinitionParameters, Any> {
  override fun invoke(scope: Scope, params: DefinitionParameters): Any {
    return ApiServiceProvider()
  }
}
