/*
 * Last step of the scroll chain: scrolls the checkup ScrollView fully in the given direction, or
 * does nothing once the view is gone.
 */
package app.listeners

import android.widget.ScrollView
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupFullScrollRunnable(private val fragment: CheckupFragment, private val direction: Int) : Runnable {

    override fun run() {
        fragment.view?.findViewById<ScrollView>(R.id.scrollView)?.fullScroll(direction)
    }
}
