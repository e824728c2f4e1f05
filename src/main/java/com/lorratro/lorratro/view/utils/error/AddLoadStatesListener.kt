package com.lorratro.lorratro.view.utils.error

import e.z.b_2

/**
 * Forwards each load state unchanged to the handler's onResult callback.
 */
class AddLoadStatesListener(private val loadStateHandler: ResultCallback) : (b_2) -> Unit {
  override fun invoke(p1: b_2) {
    loadStateHandler.onResult(p1)
  }
}
