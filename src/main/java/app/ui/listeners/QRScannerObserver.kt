/*
 * Observer that passes each QR scanner event to a QRScannerSubscriberNavigator built for the
 * fragment.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.QRScannerFragment
import com.lorratro.lorratro.view.ui.QRScannerSubscriberNavigator

class QRScannerObserver(private val fragment: QRScannerFragment) : Observer<Event2<Any>> {
    
    
    override fun onChanged(event: Event2<Any>) {
        // A new navigator is created for every change.
        event.consumeWith(QRScannerSubscriberNavigator(fragment))
    }
}
