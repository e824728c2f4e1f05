/*
 * Koin module that lets DailyContentViewModel be injected, resolving its API, app and user-local
 * repositories from definitions registered in other loaded modules.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.view.ui.DailyRoutineFragment
import app.viewmodel.DailyContentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dailyRoutineModule = module {
    // Empty scope: nothing is bound per DailyRoutineFragment instance.
    scope<DailyRoutineFragment> {  }
    viewModel { DailyContentViewModel(get<ApiRepository>(), get<AppRepository>(), get<UserLocalDataSource>())}
}
