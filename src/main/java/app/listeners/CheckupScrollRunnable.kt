/*
 * Middle step of the scroll chain: queues CheckupFullScrollRunnable on the ScrollView's message
 * queue, so the full scroll runs after messages already queued there.
 */
package app.listeners

import android.widget.ScrollView
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupScrollRunnable(private val fragment: CheckupFragment, private val direction: Int) : Runnable {

    override fun run() {
        fragment.view?.findViewById<ScrollView>(R.id.scrollView)?.post(
                CheckupFullScrollRunnable(fragment, direction)
        )
    }
}
