package app.core

import com.lorratro.lorratro.common.AppConnectivityManager

class ConnectivityStateListener(private val manager: AppConnectivityManager): b0.c.n.c<b.g.c.a.a.a.a> {

    override fun a(state: b.g.c.a.a.a.a?) {
        manager.apply {
            l0.a.a.d.a("$state")
            // Assigning the same value again makes stateLiveData observers fire again. The state
            // itself is only logged.
            stateLiveData.value = stateLiveData.value
        }
    }
}
