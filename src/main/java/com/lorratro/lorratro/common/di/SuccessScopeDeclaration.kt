/*
 * Scope declaration whose body adds no definitions to the ScopeDSL it receives.
 */
package com.lorratro.lorratro.common.di

import org.koin.dsl.ScopeDSL

object SuccessScopeDeclaration : Function1<ScopeDSL, Unit> {
  override fun invoke(scope: ScopeDSL) {
  }
}
