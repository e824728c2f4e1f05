/*
 * Forwards each camera frame emitted by an observed LiveData to the fragment's analyzeFrame,
 * unchanged.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.CameraFragment
import org.opencv.core.Mat

class CameraFrameObserver(private val cameraFragment: CameraFragment) : Observer<Mat> {
    override fun onChanged(frame: Mat) {
        cameraFragment.analyzeFrame(frame)
    }
}
