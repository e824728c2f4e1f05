/*
 * Listens for LiveData values and hands each value, cast to a String, to a CameraMessageRunnable
 * on the fragment's activity UI thread so the message text can be updated there.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.CameraFragment

class CameraMessageObserver(val cameraFragment: CameraFragment): Observer<Any?>{

    override fun onChanged(t: Any?) {
        // The cast throws for null or non-String values, so the observed source must only emit
        // strings.
        val message = t as String
        // When the fragment is not attached, activity is null and the message is dropped.
        cameraFragment.activity?.runOnUiThread(CameraMessageRunnable(cameraFragment, message))
    }
}
