package com.lorratro.lorratro.common.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * ScoreCalculator is one shared instance; both selfie view models are created per owner.
 */
object SelfieTrackerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(definition = ScoreCalculatorDefinition)
        module.viewModel(definition = SelfieStatsViewModelDefinition)
        module.viewModel(definition = SelfieViewModelDefinition)
    }
}
