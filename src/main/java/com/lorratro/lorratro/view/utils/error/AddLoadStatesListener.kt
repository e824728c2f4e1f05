/*
 * Lets a PagingDataAdapter pass every combined load-state change to a ResultCallback: the
 * extension function wraps the callback in a listener object and registers it.
 */
package com.lorratro.lorratro.view.utils.error

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import app.result.ResultCallback

class AddLoadStatesListener(private val loadStateHandler: ResultCallback) : (CombinedLoadStates) -> Unit {
  override fun invoke(p1: CombinedLoadStates) {
    loadStateHandler.onResult(p1)
  }
}

fun PagingDataAdapter<*, *>.addLoadStatesListener(loadStateHandler: ResultCallback) =
  addLoadStateListener(AddLoadStatesListener(loadStateHandler))
