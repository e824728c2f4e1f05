/*
 * Keeps app-wide connectivity state in LiveData and reacts to lifecycle events as an observer. The
 * shared instance starts with a disconnected ConnectionState. updateConnected mutates that same
 * object and sets it again to notify observers. On pause, both Disposable slots are disposed.
 */
package com.lorratro.lorratro.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AppConnectivityManager constructor() : LifecycleObserver {

    // Empty marker value held by stateLiveData
    class PlaceholderState

    class ConnectionState {
        var connected: Boolean = false
    }

    val pollIntervalMs = 1000
    val timeoutMs = 5000
    val delayMs = 5000

    var firstTask: Disposable? = null
    var secondTask: Disposable? = null

    val stateLiveData = MutableLiveData<PlaceholderState>()
    val connectionLiveData = MutableLiveData<ConnectionState>()


    fun updateConnected(isConnected: Boolean?) {
        Timber.d("onResume: connected: $isConnected")

        val state = connectionLiveData.value
        // A null argument is stored as disconnected.
        state?.connected = isConnected ?: false

        // Setting the same mutated object still notifies observers, because setValue dispatches on
        // every call, and it must run on the main thread.
        connectionLiveData.value = state
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseManager() {
        // dispose every subscription that is still active
        val tasks = arrayOf(firstTask, secondTask)
        // Null slots are skipped, and the fields keep their disposed references afterwards.
        for (task in tasks) task?.let { if (!it.isDisposed) it.dispose() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeManager() {
    }
    // singleton
    companion object {
        /**
         * Created eagerly and declared as a nullable var, so callers can replace or clear the
         * shared instance.
         */
        var instance: AppConnectivityManager? = AppConnectivityManager()
    }

    // initialize
    init {
        stateLiveData.value = AppConnectivityManager.PlaceholderState()
        connectionLiveData.value = AppConnectivityManager.ConnectionState()
    }
}
