/*
 * Registers the selfie view models, which are created per owner, together with a tracker
 * repository that they share.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.SelfieTrackerRepository
import app.viewmodel.SelfieTrackerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * The selfie view models are created per owner (ScoreCalculator is imageProcessingModule's).
 */
object SelfieTrackerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel(definition = SelfieStatsViewModelDefinition)
        module.viewModel(definition = SelfieViewModelDefinition)
        // One SelfieTrackerRepository is reused by every SelfieTrackerViewModel that the container
        // builds.
        module.single { SelfieTrackerRepository() }
        // Each get() takes its type from the matching constructor parameter.
        module.viewModel { SelfieTrackerViewModel(get(), get(), get(), get()) }
    }
}
