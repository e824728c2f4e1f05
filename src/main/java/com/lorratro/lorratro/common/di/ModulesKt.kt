package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.PlanRepository
import com.lorratro.lorratro.model.repository.ProductRepository
import app.core.AppPrefs
import app.community.postlist.CommunityPostsViewModel
import app.payment.ApiServiceProvider
import app.payment.PaymentSessionManager
import app.payment.RetrofitServiceProvider
import app.viewmodel.AcneSeverityViewModel
import app.viewmodel.ApiAppViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.FaceScanViewModel
import app.viewmodel.RandomFloatViewModel
import app.viewmodel.RewardViewModel
import app.viewmodel.ShopViewModel
import app.viewmodel.ShippingViewModel
import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.model.repository.community.CommunityRepository
import com.lorratro.lorratro.view.ui.AccountFragment
import com.lorratro.lorratro.view.ui.SuccessFragment
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment
import com.lorratro.lorratro.view.ui.analysis.AnalysisBlackheadFragment
import com.lorratro.lorratro.viewmodel.ShipmentsViewModel
import com.lorratro.lorratro.view.ui.analysis.YourCustomKitFragment
import com.lorratro.lorratro.viewmodel.ProductCheckoutViewModel
import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val apiModule = module {
    // Api Service
    single(definition = ApiServiceDefinition)
    // These definitions call BaseApiClient.retrofitInstance with !!, so resolving one before that
    // instance is set throws NullPointerException. Once created, single shares the instance.
    single(definition = UserApiDefinition)
    single(definition = OnboardingApiDefinition)
    single(definition = SelfieApiDefinition)
    single(definition = ManageMembershipApiDefinition)
    single(definition = CommunityApiDefinition)
    single(definition = ManageMembershipRepositoryDefinition)

    single<ApiClient>(definition = ApiClientFactory)

    single<ApiRepository>(definition = ApiRepositoryFactory)
}

// The shipments list (the drawer and the shipments link)
val shipmentsModule = module {
    viewModel { ShipmentsViewModel(get<AppRepository>(), get<ApiRepository>()) }
}

// The community feed (CommunityPostsFragment)
val newCommunityModule = module {
    single { CommunityRepositoryFactory(this, it) as CommunityRepository }
    viewModel { CommunityPostsViewModel(get()) }

}

// Plans and products: LorraTroProductViewModel (HomePageActivity)
val lorraTroProductModule = module {
    viewModel(definition = LorraTroProductViewModelDefinition)
}

// The shop tab (ShopViewModel is ShopFragment's QuestionnaireViewModel2), product detail and
// checkout, and the rewards screens (renewing with a reward: RenewMembershipViewModel).
// ShopModuleDeclaration, the same module with the upsell view models (in checkoutModule), stays out
val shopModule = module {
    viewModel { ShopViewModel(get()) }
    viewModel { RewardViewModel(get(), get()) }
    viewModel { ProductViewModel(get()) }
    viewModel { ProductCheckoutViewModel(get(), get()) }
    viewModel(definition = RenewMembershipViewModelDefinition)
}

// ShippingRepository is the one of successModule
val treatmentArrivedModule = module {
    scope<TreatmentArrivedFragment> { }
    viewModel { ShippingViewModel(get()) }
}

// The Stripe session behind payments (StripeInitListener at start); SuccessFragment's scope and
// its view model (StripeViewModel is in checkoutModule)
val successModule = module {
    scope<SuccessFragment>(SuccessScopeDeclaration)
    viewModel(definition = FlaggedViewModelDefinition)
    single(definition = ShippingRepositoryDefinition)
    single { ApiServiceProviderDefinition(this, it) as RetrofitServiceProvider }
    // Created once per Koin application.
    single(definition = StripeDefinition)
    single { PaymentSessionManager(get(),get(),get()) }

    viewModel {
        FaceScanViewModel(get())
    }
}

val userDataSourceModule = module {
    // Registers the AppPrefs object itself, so each get() of it returns that one instance.
    single { AppPrefs }
    // androidApplication() throws unless an application was supplied when Koin started.
    single { UserLocalDataSource(androidApplication(),get()) }
}

val yourCustomKitModule = module {
    // Empty scope, so nothing is tied to this fragment's lifetime and the view model below is
    // resolved from the root definitions.
    scope<YourCustomKitFragment> { }
    viewModel { RandomFloatViewModel(get(), get()) }
}

val analysisBlackheadModule = module(override = true) {
    scope<AnalysisBlackheadFragment> { }
    // Registers an empty (Unit) singleton definition
    single { }
    // Needs appModule loaded as well. Otherwise resolution fails when the view model is first
    // requested, not when modules load.
    viewModel { AcneSeverityViewModel(get<AppRepository>()) }
}

// The membership screens: the choice of treatment or supplements, and the plan list
val manageMembershipModule = module {
    single { PlanRepositoryFactory(this, it) as PlanRepository }
    single { ProductRepositoryFactory(this, it) as ProductRepository }
    viewModel(definition = ChooseMembershipViewModelDefinition)
    viewModel(definition = MembershipViewModelDefinition)
}

// The account screen
val accountModule = module(override = true) {

    scope<AccountFragment> { }

    viewModel {
        ApiAppViewModel(get<ApiRepository>(), get<AppRepository>())
    }

}
