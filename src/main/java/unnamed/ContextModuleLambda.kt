package unnamed

import android.app.Application
import android.content.Context

import di.container.core.module.Module

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.android.ext.koin.`KoinExtKt$androidContext$1$1`
import org.koin.android.ext.koin.`KoinExtKt$androidContext$2$1`
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Each caseIndex selects one Module setup; context is cast to Context only on invoke, so a
 * non-Context value throws ClassCastException there.
 */
class ContextModuleLambda(
    val caseIndex: Int,
    val context: Any // context: Context
) : Function1<Module, Unit> {
    /**
     * Both cases add one Kind.Single definition keyed on Context, built from the given context;
     * only case 0 also adds Application. Any other caseIndex throws NullPointerException.
     */
    override fun invoke(receiver: Module) {
        val kind = Kind.Single
        when (caseIndex) {
            0 -> {
                val module = receiver
                val context = this.context
                val contextDefinition = `KoinExtKt$androidContext$1$1`(context as Context)
                val options = module.makeOptions(false, false)
                val scopeQualifier = module.scopeQualifier
                // Starts with no extra types; case 0 extends the list after the definition is
                // built.
                val list = emptyList<KClass<*>>()
                val definition = BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Context::class.java), null, contextDefinition, kind, list, options, null, 128)
                SecT409Field.p(module.definitions, definition)
                val new = definition
                // Also register the definition under Application.
                val applicationClass: KClass<*> = Reflection.getOrCreateKotlinClass(Application::class.java)
                // Appending with + keeps whatever types f already held instead of replacing them.
                val secondaryTypes = new.f + applicationClass
                new.f = secondaryTypes
                return
            }
            1 -> {
                val module = receiver
                val context = this.context
                val contextDefinition = `KoinExtKt$androidContext$2$1`(context as Context)
                val options = module.makeOptions(false, false)
                val scopeQualifier = module.scopeQualifier
                val list = emptyList<KClass<*>>()
                val definition = BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Context::class.java), null, contextDefinition, kind, list, options, null, 128)
                SecT409Field.p(module.definitions, definition)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
