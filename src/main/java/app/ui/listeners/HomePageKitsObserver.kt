/*
 * Observer that hands each home page event to a HomePageResumeCallback built for the fragment.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.HomePageResumeCallback

class HomePageKitsObserver(private val fragment: HomePageFragment) : Observer<Event2<*>> {
    
    
    override fun onChanged(event: Event2<*>) {
        // consumeWith gets a new callback on every change.
        event.consumeWith(HomePageResumeCallback(fragment))
    }
}
