package com.lorratro.lorratro.common.di

import app.ui.listeners.SelfieViewModel
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// SecT409Field.p adds a definition to the module; g3 is applied to every viewModel definition
object SplashModuleDeclaration : Function1<Module, Unit> {
  /**
   * Despite the module's name, only SelfieViewModel is registered, as a new instance per request
   * built from an unqualified SelfieRepository.
   */
  override fun invoke(module: Module) {
    val fDefinition = { scope: Scope, params: DefinitionParameters ->
      SelfieViewModel(scope.c<SelfieRepository>(SelfieRepository::class, null, null))
    }
    val beanDefinition = BeanDefinition<SelfieViewModel>(module.rootScope, SelfieViewModel::class, null, fDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
  }
}
