/*
 * Logs each Connectivity state from an RxJava stream through Timber.
 */
package app.core

import com.lorratro.lorratro.common.AppConnectivityManager
import io.reactivex.functions.Consumer
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import timber.log.Timber

class ConnectivityStateListener(private val manager: AppConnectivityManager): Consumer<Connectivity> {

    override fun accept(state: Connectivity?) {
        manager.apply {
            Timber.d("$state")
            // The state argument is not stored; stateLiveData is given its own current value
            // again.
            stateLiveData.value = stateLiveData.value
        }
    }
}
