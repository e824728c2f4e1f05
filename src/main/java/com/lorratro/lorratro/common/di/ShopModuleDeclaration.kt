/*
 * Registers seven view models in a Koin module. Each is a factory bound to the module's root
 * scope, so every lookup calls its lambda and builds a new instance. Every registration follows
 * the same three steps. First, a lambda builds the view model from repositories that are looked up
 * through the scope. Next, a BeanDefinition wraps that lambda. Last, the definition is passed to
 * SecT409Field.p together with module.definitions, and then to SecT409Field.g3. A view model can
 * only be built when the repositories its lambda asks for are registered somewhere in the
 * container.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.ProductViewModel
import app.viewmodel.QuestionnaireViewModel2
import app.viewmodel.RewardViewModel
import app.viewmodel.UpsellPlanViewModel
import app.viewmodel.UpsellProductViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.ManageMembershipRepository
import com.lorratro.lorratro.model.repository.PlanRepository
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import com.lorratro.lorratro.viewmodel.ProductCheckoutViewModel
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// SecT409Field.p adds a definition to the module; g3 is applied to every viewModel definition
object ShopModuleDeclaration : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // This lambda needs no repositories and ignores both the scope and the parameters.
    val lorratroProductDefinition = { scope: Scope, params: DefinitionParameters ->
      LorraTroProductViewModel()
    }
    // The arguments are, in order: the owning scope (the module root), the bound class, no
    // qualifier, the builder lambda, Kind.Factory, no secondary types, and options from
    // makeOptions(false, false), meaning no override and no eager creation. beanDefinition is a
    // star-typed var, so the one variable can hold each differently typed definition in turn.
    var beanDefinition: BeanDefinition<*> = BeanDefinition<LorraTroProductViewModel>(module.rootScope, LorraTroProductViewModel::class, null, lorratroProductDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false))
    // Both calls get the same definition object. Later reassigning beanDefinition changes only the
    // variable, not the object already passed here.
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
    // QuestionnaireViewModel2 takes one AppRepository, looked up through scope.c with no qualifier
    // and no parameters.
    val fDefinition = { scope: Scope, params: DefinitionParameters ->
      QuestionnaireViewModel2(scope.c<AppRepository>(AppRepository::class, null, null))
    }
    beanDefinition = BeanDefinition<QuestionnaireViewModel2>(module.rootScope, QuestionnaireViewModel2::class, null, fDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
    // ApiRepository is looked up first and AppRepository second, which is the order of
    // RewardViewModel's constructor arguments.
    val fDefinition2 = { scope: Scope, params: DefinitionParameters ->
      RewardViewModel(scope.c<ApiRepository>(ApiRepository::class, null, null), scope.c<AppRepository>(AppRepository::class, null, null))
    }
    beanDefinition = BeanDefinition<RewardViewModel>(module.rootScope, RewardViewModel::class, null, fDefinition2, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
    val fDefinition3 = { scope: Scope, params: DefinitionParameters ->
      ProductViewModel(scope.c<AppRepository>(AppRepository::class, null, null))
    }
    beanDefinition = BeanDefinition<ProductViewModel>(module.rootScope, ProductViewModel::class, null, fDefinition3, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
    // This uses the same two repositories, in the same order, as the RewardViewModel definition.
    val fDefinition4 = { scope: Scope, params: DefinitionParameters ->
      ProductCheckoutViewModel(scope.c<ApiRepository>(ApiRepository::class, null, null), scope.c<AppRepository>(AppRepository::class, null, null))
    }
    beanDefinition = BeanDefinition<ProductCheckoutViewModel>(module.rootScope, ProductCheckoutViewModel::class, null, fDefinition4, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
    // This pairs AppRepository with PlanRepository. Both must be registered when an
    // UpsellProductViewModel is requested.
    val fDefinition5 = { scope: Scope, params: DefinitionParameters ->
      UpsellProductViewModel(scope.c<AppRepository>(AppRepository::class, null, null), scope.c<PlanRepository>(PlanRepository::class, null, null))
    }
    beanDefinition = BeanDefinition<UpsellProductViewModel>(module.rootScope, UpsellProductViewModel::class, null, fDefinition5, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
    // This is the only definition here that needs ManageMembershipRepository, alongside
    // PlanRepository.
    val fDefinition6 = { scope: Scope, params: DefinitionParameters ->
      UpsellPlanViewModel(scope.c<PlanRepository>(PlanRepository::class, null, null), scope.c<ManageMembershipRepository>(ManageMembershipRepository::class, null, null))
    }
    beanDefinition = BeanDefinition<UpsellPlanViewModel>(module.rootScope, UpsellPlanViewModel::class, null, fDefinition6, Kind.Factory, emptyList(), module.makeOptions(false, false))
    SecT409Field.p(module.definitions, beanDefinition)
    SecT409Field.g3(beanDefinition)
  }
}
