/*
 * Registers a questionnaire view model in the given Koin module, with its one dependency resolved
 * by type through get().
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object QuestionnaireModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = with(module) {
        viewModel { QuestionnaireViewModel(get()) }
    }
}
