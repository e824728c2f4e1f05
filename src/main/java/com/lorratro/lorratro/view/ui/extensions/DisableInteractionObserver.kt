package com.lorratro.lorratro.view.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Lifecycle observer used by disableInteraction; reacts to ON_STOP.
 */
class DisableInteractionObserver : LifecycleObserver {

    /**
     * This is bound to ON_STOP, so it runs whenever the owner stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   fun onDestroy() {
       throw NullPointerException()
   }

}
