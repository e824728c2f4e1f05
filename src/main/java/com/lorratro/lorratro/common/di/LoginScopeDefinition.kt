package com.lorratro.lorratro.common.di

import org.koin.dsl.ScopeDSL

// The login sheet's scope declares no definitions.
internal val LoginScopeDefinition: ScopeDSL.() -> Unit = {
}
