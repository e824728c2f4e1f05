package app.ui.listeners

import timber.log.Timber

/**
 * Debug and error logging through Timber.
 */
object Logger {
    fun d(message: String) {
        Timber.d(message)
    }

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }
}
