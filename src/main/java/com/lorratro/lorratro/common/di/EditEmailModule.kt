/*
 * Koin module providing UserViewModel, built from the API and app repositories, which must already
 * be defined in another loaded module.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.EditEmailFragment
import app.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val editEmailModule = module {
    scope<EditEmailFragment> {  }
    viewModel { UserViewModel(get<ApiRepository>(), get<AppRepository>())}
}
