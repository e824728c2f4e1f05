package app.ui.listeners

import androidx.lifecycle.Observer
import app.ui.common.Event
import com.lorratro.lorratro.view.ui.QRScannerFragment
import com.lorratro.lorratro.view.ui.QRScannerCallback

class QRScannerObserver2(private val fragment: QRScannerFragment): Observer<Event<Any>> {
    override fun onChanged(t: Event<Any>) {
        // All handling of the event happens in QRScannerCallback for this fragment.
        t.consumeWith(QRScannerCallback(fragment))
    }
}
