package app.result

import androidx.paging.CombinedLoadStates

/**
 * Receives a paged list's load states and what they mean for the screen.
 */
interface ResultCallback {
    fun onError(e: Throwable)
    fun onLoading(loading: Boolean)
    fun onResult(loadStates: CombinedLoadStates)
    fun onException(error: Throwable)
    fun onEnabled(enabled: Boolean)
}
