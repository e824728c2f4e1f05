/*
 * Hands each Event2 to a new QRScannerPromoNavigator for the fragment through consumeWith, which
 * decides whether the event is handled.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.QRScannerFragment
import com.lorratro.lorratro.view.ui.QRScannerPromoNavigator

class QRScannerObserver2(private val fragment: QRScannerFragment): Observer<Event2<Any>> {
    override fun onChanged(t: Event2<Any>) {
        t.consumeWith(QRScannerPromoNavigator(fragment))
    }
}
