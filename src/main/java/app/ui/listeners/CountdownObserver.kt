/*
 * Drives the camera screen's countdown badge from an integer LiveData. Each positive value shows
 * the badge, writes the number into it, and ticks with haptic feedback and a click sound. Zero or
 * a negative value hides the badge.
 */
package app.ui.listeners

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.CircularTextView
import com.lorratro.lorratro.view.ui.CameraFragment
import com.lorratro.lorratro.view.utils.SoundUtils

class CountdownObserver(private val cameraFragment: CameraFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        // A detached fragment (null context) takes the else branch, as do values of 0 or below.
        if (value > 0 && cameraFragment.context != null) {
            cameraFragment.requireView().findViewById<CircularTextView>(R.id.countDownf)
                .apply {
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                    }
                    text = value.toString()
                    // FLAG_IGNORE_GLOBAL_SETTING makes the tick vibrate even when touch feedback
                    // is turned off system-wide.
                    performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            SoundUtils
                .playButtonClick(cameraFragment.requireContext())
        } else {
            cameraFragment.requireView().findViewById<CircularTextView>(R.id.countDownf)
                .apply {
                    visibility = View.GONE
                }
        }
    }
}
