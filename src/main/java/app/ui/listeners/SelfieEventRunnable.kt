/*
 * Opens the checkup screen with the severity and bitmap from a SelfieEvent.
 */
package app.ui.listeners

import androidx.navigation.fragment.findNavController
import app.core.LargeDataStore
import com.lorratro.lorratro.view.ui.HomePageFragment

class SelfieEventRunnable(private val fragment: HomePageFragment, private val selfieEvent: SelfieEvent): Runnable {
    override fun run() {
        // If the home page is not resumed when this runs, nothing happens and the event is
        // dropped.
        if (fragment.isResumed) {
            val directionsToCheckFace2 = ActionHomePageFragmentToCheckupFragment(null)
            directionsToCheckFace2.arguments["severity"] = selfieEvent.severity
            // The bitmap goes through LargeDataStore under the key "cleanBitmap" rather than in
            // the arguments, and it is stored before navigating.
            LargeDataStore.putData("cleanBitmap", selfieEvent.bitmap)
            fragment.findNavController().navigate(directionsToCheckFace2)
        }
    }

}
