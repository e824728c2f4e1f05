/*
 * Receives a URI from an activity result and starts cropping it in the daily routine fragment; a
 * null result does nothing.
 */
package app.ui.listeners

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.lorratro.lorratro.view.ui.DailyRoutineFragment

class DailyRoutineUriCallback(private val fragment: DailyRoutineFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null)
            fragment.startCrop(uri)
    }
}
