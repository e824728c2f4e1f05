package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.model.repository.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShippingRepositoryDefinition : Function2<Scope, DefinitionParameters, Any> {
  /**
   * Arguments follow constructor order: user local data, API, then user repository, each
   * unqualified; params are ignored.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): Any {
    return ShippingRepository(scope.c(UserLocalDataSource::class, null, null), scope.c(ApiRepository::class, null, null), scope.c(UserRepository::class, null, null))
  }
}
