/*
 * Passes each connected value from an RxJava stream to AppConnectivityManager.updateConnected,
 * including null, without changing it.
 */
package app.core

import com.lorratro.lorratro.common.AppConnectivityManager
import io.reactivex.functions.Consumer

class ConnectivityChangeListener(private val manager: AppConnectivityManager) : Consumer<Boolean> {

    override fun accept(connected: Boolean?) {
        manager.apply {
            updateConnected(connected)
        }
    }
}
