/*
 * Registers SelfieViewModel as an unqualified factory in the given Koin module. Each instance is
 * built from the SelfieRepository found in the scope. The definition is then flagged as a view
 * model so that Koin's Android view-model helpers can supply it.
 */
package com.lorratro.lorratro.common.di

import app.ui.listeners.SelfieViewModel
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// factory adds a definition to the module; setIsViewModel is applied to every viewModel definition
object SplashModuleDeclaration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val fDefinition = { scope: Scope, params: DefinitionParameters ->
      SelfieViewModel(scope.get<SelfieRepository>(SelfieRepository::class, null, null))
    }
    // The arguments null and false mean no qualifier and no override of an existing binding.
    val beanDefinition: BeanDefinition<SelfieViewModel> = module.factory(null, false, fDefinition)
    beanDefinition.setIsViewModel()
  }
}
