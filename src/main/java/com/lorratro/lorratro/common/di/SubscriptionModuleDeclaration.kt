/*
 * Declares a Koin scope keyed to the SubscriptionFragment type, plus a view-model factory that
 * builds SubscriptionViewModel from ApiRepository and AppRepository.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.SubscriptionViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.SubscriptionFragment
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL

object SubscriptionModuleDeclaration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // This block adds no definitions, so the SubscriptionFragment scope holds nothing of its own.
    val fragmentDefinition = { scope: ScopeDSL ->
    }
    module.scope(TypeQualifier(SubscriptionFragment::class), fragmentDefinition)
    // get is called on the Scope that receives the lambda, and the parameters are ignored. This
    // definition is created with no qualifier and no override, then marked as a view model on the
    // next line.
    val beanDefinition2: BeanDefinition<SubscriptionViewModel> = module.factory(null, false) { params: DefinitionParameters ->
      SubscriptionViewModel(get<ApiRepository>(ApiRepository::class, null, null), get<AppRepository>(AppRepository::class, null, null))
    }
    beanDefinition2.setIsViewModel()
  }
}
