/*
 * Wires the custom kit screen into dependency injection: YourCustomKitFragment is paired with
 * CustomKitOptions, and RandomFloatViewModel gets a Factory-kind definition built by
 * YourCustomKitViewModelFactory.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.RandomFloatViewModel
import com.lorratro.lorratro.view.ui.analysis.YourCustomKitFragment
import j0.d.b.g.a
import j0.d.b.i.c
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

object YourCustomKitModule : Function1<a, Unit> {
    override fun invoke(module: a) {
        module.b(c(YourCustomKitFragment::class), CustomKitOptions)
        // register the view model as a factory in the root scope
        val options = module.a(false, false)
        // The definition has no qualifier and no secondary types. It is handed to SecT409Field.p
        // and then to SecT409Field.g3, in that order.
        val definition = BeanDefinition(module.c_3, RandomFloatViewModel::class, null, YourCustomKitViewModelFactory, Kind.Factory, emptyList(), options)
        SecT409Field.p(module.f, definition)
        SecT409Field.g3(definition)
    }
}
