package com.lorratro.lorratro.common.di

import app.viewmodel.YourScanViewModel
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object YourScanModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope(TypeQualifier(YourScanFragment::class), YourScanScope)
        // register the view model as a factory in the root scope
        // Factory kind with no secondary types, so each lookup of YourScanViewModel gets a fresh
        // instance from YourScanViewModelFactory.
        val definition: BeanDefinition<YourScanViewModel> = module.factory(null, false, YourScanViewModelFactory)
        definition.setIsViewModel()
    }
}
