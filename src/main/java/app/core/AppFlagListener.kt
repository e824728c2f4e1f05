/*
 * Serves as an OpenCV loader callback that only raises AppApplication.isFlagChanged.
 */
package app.core

import com.lorratro.lorratro.common.AppApplication
import org.opencv.android.InstallCallbackInterface
import org.opencv.android.LoaderCallbackInterface

class AppFlagListener: LoaderCallbackInterface {

    /**
     * The status code i is never checked, so any connection result sets the flag.
     */
    override fun onManagerConnected(i: Int) {
        AppApplication.apply {
            isFlagChanged = true
        }
    }

    override fun onPackageInstall(i: Int, event: InstallCallbackInterface?) {
    }
}
