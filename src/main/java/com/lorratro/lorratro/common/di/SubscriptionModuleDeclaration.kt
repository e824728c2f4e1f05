package com.lorratro.lorratro.common.di

import app.viewmodel.SubscriptionViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.SubscriptionFragment
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

// SecT409Field.p adds a definition to the module; g3 is applied to every viewModel definition
object SubscriptionModuleDeclaration : Function1<Module, Unit> {
  /**
   * Declares an empty scope keyed on the SubscriptionFragment class, then a root-scope factory for
   * SubscriptionViewModel.
   */
  override fun invoke(module: Module) {
    val fragmentDefinition = { scope: ScopeDSL ->
    }
    // The scope lambda adds no definitions, so the view model below is not tied to the fragment's
    // scope.
    module.scope(TypeQualifier(SubscriptionFragment::class), fragmentDefinition)
    val fDefinition = { scope: Scope, params: DefinitionParameters ->
      SubscriptionViewModel(scope.c<ApiRepository>(ApiRepository::class, null, null), scope.c<AppRepository>(AppRepository::class, null, null))
    }
    val beanDefinition2 = BeanDefinition<SubscriptionViewModel>(module.rootScope, SubscriptionViewModel::class, null, fDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition2)
    SecT409Field.g3(beanDefinition2)
  }
}
