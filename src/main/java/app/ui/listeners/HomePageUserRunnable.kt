/*
 * Reads the fragment's user only when run, then passes it to identifyIntercomUser on that
 * fragment.
 */
package app.ui.listeners

import app.listeners.identifyIntercomUser
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomePageUserRunnable(private val fragment: HomePageFragment) : Runnable {

    override fun run() {
        val userAccount = fragment.user
        fragment.identifyIntercomUser(userAccount)
    }
}
