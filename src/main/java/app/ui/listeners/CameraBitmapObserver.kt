/*
 * Forwards every emitted bitmap, null included, to the camera fragment's results navigation.
 */
package app.ui.listeners

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.CameraFragment

class CameraBitmapObserver(private val fragment: CameraFragment) : Observer<Bitmap?> {
    override fun onChanged(bitmap: Bitmap?) {
        fragment.navigateToResults(bitmap)
    }
}
