/*
 * Hands each emitted Event2 to its consumeWith method, together with a HomePageResumeAction bound
 * to the fragment.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomePageResumeObserver(private val homePageFragment: HomePageFragment) : Observer<Event2<*>> {
    override fun onChanged(t: Event2<*>) {
        t.consumeWith(HomePageResumeAction(homePageFragment))
    }
}
