/*
 * Declares the Koin modules that tell the container how to build repositories, view models,
 * fragments and detectors. A `single` definition creates one shared instance the first time it is
 * requested. A `viewModel` definition creates one instance per owning scope. A `fragment`
 * definition registers a constructor for Koin's fragment factory. Each `get()` is resolved by
 * parameter type when the object is created, so every such type must be declared in some loaded
 * module.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.CheckoutRepository
import com.lorratro.lorratro.model.repository.PlanRepository
import com.lorratro.lorratro.model.repository.ProductRepository
import com.lorratro.lorratro.model.repository.UserRepository
import app.core.AppPrefs
import app.payment.PaymentSessionManager
import app.payment.RetrofitServiceProvider
import app.viewmodel.FaceScanViewModel
import app.viewmodel.FlaggedViewModel
import app.viewmodel.RandomFloatViewModel
import app.viewmodel.ShippingViewModel
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.view.ui.SuccessFragment
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment
import com.lorratro.lorratro.view.ui.YourCustomKitFragment
import com.lorratro.lorratro.viewmodel.StripeViewModel
import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.imaging.ScoreCalculator
import app.viewmodel.AcneSeverityViewModel
import app.viewmodel.ApiAppViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.AccountFragment
import com.lorratro.lorratro.view.ui.analysis.AnalysisBlackheadFragment
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// ApiServiceDefinition, UserApiDefinition, OnboardingApiDefinition,
// ManageMembershipApiDefinition and CommunityApiDefinition moved to apiModule in ModulesKt.kt
// Modules
val appModule = module {

    // Singleton for share data of app -  AppRepository
    single {
        // The repository keeps the application context rather than an Activity context, so this
        // long-lived single does not hold on to a screen; `androidApplication()` throws if Koin
        // was started without an Android context.
        AppRepository(androidApplication().applicationContext)
    }
}
/**
 * `override = true` is absent here, so another loaded module declaring the same repository or view
 * model type fails at startup instead of replacing it.
 */
val splashModule = module {
    // Define a Splash ViewModel
    single { SplashRepository(get()) }
    viewModel { SplashViewModel(get()) }

}
/**
 * With `override = true`, a later definition of the same fragment type in this module replaces an
 * earlier one instead of raising a duplicate-definition error.
 */
val presentationModule =
    module(override = true) {


        fragment { PresentationFragment() }
    }
val successModule =
    module(override = true) {
        fragment { SuccessFragment() }
    }
val treatmentArrivedModule =
    module(override = true) {

        fragment { TreatmentArrivedFragment() }
    }
val qrCodeScannerModule =
    module(override = true) {

        fragment { QrCodeScannerFragment() }
    }
val questionnaireModule =
    module(override = true) {
        fragment { QuestionnaireFragment() }
    }

val loginModule = module(override = true) {
    fragment { LoginFragment() }
}

val registrationModule = module(override = true) {
    fragment { RegistrationFragment() }
}

val continueWithEmailModule = module(override = true) {
    fragment { ContinueWithEmailFragment() }
}

val subscriptionModule =
    module(override = true) {
        fragment { SubscriptionFragment() }
        // Both constructor arguments are looked up by type only when the view model is first
        // created, so a missing definition throws at that point rather than when the module loads.
        viewModel { ApiSubscriptionViewModel(get(), get()) }
    }

val yourScanModule = module(override = true) {
    fragment { YourScanFragment() }
}

// ScoreCalculator moved to ImageProcessingModule.kt; the detectors have no class and no caller
val imageProcessingModule = module {
    // The detector takes no constructor arguments and is created lazily, so its cost is paid on
    // the first request rather than at startup.
    single {
        BlurDetector()
    }

    single {
        AgeDetector(get())
    }

    single {
        GenderDetector(get())
    }

    // The two `get()` calls are resolved once, on first request; because this is a `single`, later
    // requests reuse that instance and its resolved dependencies.
    single {
        ExceptionDetector(get(), get())
    }
}

val yourCustomKitModule = module(override = true) {
    fragment { YourCustomKitFragment() }
}

val dailyRoutineModule = module(override = true) {
    fragment { DailyRoutineFragment() }
}

val userDataSourceModule = module {
    UserPreferences
}

val paymentModule = module {
    fragment { ShippingPaymentFragment() }
    // Unlike its neighbours, this module is not marked for override, so a second definition of
    // this fragment or view model type in another loaded module fails at start.
    viewModel { ApiPaymentViewModel(get(), get()) }
}

val checkoutModule =
    module(override = true) {
        fragment { CheckoutFragment() }
    }

val shippingAddressModule = module(override = true) {
    fragment { ShippingAddressFragment() }
    viewModel { ApiAddressViewModel(get(), get()) }
}

val homePageModule =
    module(override = true) {
        fragment { HomePageFragment() }
    }

// newCommunityModule moved to ModulesKt.kt
// accountModule moved to ModulesKt.kt

val editEmailModule = module(override = true) {
    fragment { EditEmailFragment() }
}

val changShippingDateModule =
    module {
        fragment { ChangeShippingDateFragment() }
    }

val logModule = module {
    fragment { LogFragment() }
}

val postToCommunityModule = module {
    fragment { PostToCommunityFragment() }
}

// shopModule moved to ModulesKt.kt (ShopViewModel is QuestionnaireViewModel2; ShopRepository has no
// caller)

val reminderModule = module {
    single { ReminderRepository(get()) }
    // The view model is built with no arguments, so this definition does not pass it the
    // repository declared on the line above.
    viewModel { ReminderViewModel() }
}

// successModule moved to ModulesKt.kt (FlaggedViewModel through FlaggedViewModelDefinition;
// StripeViewModel is in checkoutModule)

// Moved from AppModule.kt until their classes are in the build (see left-out.txt)
val appModulePending = module {
    // The repository is created lazily on its first `get()` and then shared by every later
    // request.
    single { CheckoutRepository() }
}
