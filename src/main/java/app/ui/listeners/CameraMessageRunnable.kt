/*
 * Shows a single message in the CameraFragment's message TextView; CameraMessageObserver queues it
 * on the UI thread so the view is touched only there.
 */
package app.ui.listeners

import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.CameraFragment

class CameraMessageRunnable(val cameraFragment: CameraFragment, val message: String): Runnable {

    override fun run() {
        // requireView throws if the fragment's view has been destroyed before this runs.
        val messageView = cameraFragment.requireView().findViewById<TextView>(R.id.messagef)
        messageView.text = message
    }
}
