// Module.rootScope and definitions are @PublishedApi internal in Koin 2.2: public in its bytecode, which this code reads
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Application
import android.content.Context

import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Builds a Koin module body chosen by caseIndex. Cases 0 and 1 each register one single definition
 * for Context in the module's root scope, built from the captured context, and only case 0 also
 * binds that definition to Application. Any other index throws NullPointerException.
 */
class ContextModuleLambda(
    val caseIndex: Int,
    val context: Any // context: Context
) : Function1<Module, Unit> {
    override fun invoke(receiver: Module) {
        val kind = Kind.Single
        when (caseIndex) {
            0 -> {
                val module = receiver
                val context = this.context
                // The cast runs each time Koin resolves the definition, not here, so a context
                // that is not a Context fails with ClassCastException on first lookup. Scope and
                // parameters are ignored, and the lambda returns the same captured object on every
                // call.
                val contextDefinition = { _: Scope, _: DefinitionParameters -> context as Context }
                val options = module.makeOptions(false, false)
                val scopeQualifier = module.rootScope
                val list = emptyList<KClass<*>>()
                // With a null qualifier and an empty secondary type list, the definition is keyed
                // by Context alone until case 0 adds Application below.
                val definition = BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Context::class.java), null, contextDefinition, kind, list, options)
                module.definitions.addDefinition(definition)
                val new = definition
                // Also register the definition under Application.
                val applicationClass: KClass<*> = Reflection.getOrCreateKotlinClass(Application::class.java)
                // Appending with + keeps whatever types secondaryTypes already held instead of replacing them.
                val secondaryTypes = new.secondaryTypes + applicationClass
                // The definition already sits in module.definitions as this same reference, so
                // reassigning here changes the registered definition.
                new.secondaryTypes = secondaryTypes
                return
            }
            1 -> {
                val module = receiver
                val context = this.context
                val contextDefinition = { _: Scope, _: DefinitionParameters -> context as Context }
                val options = module.makeOptions(false, false)
                val scopeQualifier = module.rootScope
                val list = emptyList<KClass<*>>()
                val definition = BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(Context::class.java), null, contextDefinition, kind, list, options)
                module.definitions.addDefinition(definition)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
