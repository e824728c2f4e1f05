/*
 * Two Koin modules: one wires HomePageViewModel with the repositories and a shared
 * InstructionsManager, the other supplies MyRoutineFragment and its RoutineViewModel.
 */
package com.lorratro.lorratro.common.di

import app.nav.webview.RoutineViewModel
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.instructions.InstructionsManager
import com.lorratro.lorratro.view.ui.HomePageActivity
import com.lorratro.lorratro.viewmodel.HomePageViewModel
import com.lorratro.lorratro.view.ui.home.routine.MyRoutineFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homePageModule = module {
    scope<HomePageActivity> {  }
    // One InstructionsManager instance is shared by every resolver, including HomePageViewModel.
    single { InstructionsManager() }
    viewModel { HomePageViewModel(get<ApiRepository>(), get<AppRepository>(), get<InstructionsManager>()) }
}

/**
 * override = true lets these definitions replace same-type ones loaded earlier instead of raising
 * a conflict.
 */
val myRoutineModule = module(override = true) {
    fragment { MyRoutineFragment() }
    viewModel { RoutineViewModel() }
}
