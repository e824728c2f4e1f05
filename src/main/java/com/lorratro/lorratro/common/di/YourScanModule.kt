package com.lorratro.lorratro.common.di

import app.viewmodel.SelfieViewModel2
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment
import j0.d.b.g.a
import j0.d.b.i.c
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

object YourScanModule : Function1<a, Unit> {
    override fun invoke(module: a) {
        module.b(c(YourScanFragment::class), YourScanScope)
        // register the view model as a factory in the root scope
        val options = module.a(false, false)
        // Factory kind with no secondary types, so each lookup of SelfieViewModel2 gets a fresh
        // instance from YourScanViewModelFactory.
        val definition = BeanDefinition(module.c_3, SelfieViewModel2::class, null, YourScanViewModelFactory, Kind.Factory, emptyList(), options)
        SecT409Field.p(module.f, definition)
        SecT409Field.g3(definition)
    }
}
