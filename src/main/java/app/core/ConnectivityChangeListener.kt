package app.core

import com.lorratro.lorratro.common.AppConnectivityManager

class ConnectivityChangeListener(private val manager: AppConnectivityManager) : b0.c.n.c<Boolean> {

    override fun a(connected: Boolean?) {
        manager.apply {
            // A null value is passed unchanged to updateConnected.
            updateConnected(connected)
        }
    }
}
