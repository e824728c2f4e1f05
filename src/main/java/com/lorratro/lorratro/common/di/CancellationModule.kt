package com.lorratro.lorratro.common.di

import app.viewmodel.ProfileViewModel
import app.viewmodel.ResetUpdateViewModel
import app.viewmodel.SubscriptionStatusViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The cancellation funnel: the reasons, the offers (pause, trial extension, milder cream,
// maintenance plan, student plan) and the cancel itself
val cancellationModule = module {
    viewModel(definition = UserQuestionnaireViewModelDefinition)
    viewModel { SubscriptionStatusViewModel2(get(), get()) }
    viewModel(definition = SubscriptionStatusViewModelDefinition)
    viewModel { ProfileViewModel(get(), get()) }
    viewModel(definition = PlanViewModelDefinition)
    viewModel(definition = UserAccountViewModelDefinition)
    viewModel { ResetUpdateViewModel(get(), get()) }
}
