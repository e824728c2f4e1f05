/*
 * Adds two view model definitions to the Koin module passed in.
 */
package com.lorratro.lorratro.common.di

import app.nav.community.post.CreatePostViewModel
import app.nav.community.selfie.SelfieViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object PostToCommunityModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = with(module) {
        // get() resolves the single constructor argument by type when the view model is created.
        viewModel { CreatePostViewModel(get()) }
        viewModel {
            SelfieViewModel(get())
        }
    }
}
