// Stand-in for org.opencv.android.BaseLoaderCallback, the OpenCV Manager loader callback base class (gone from the
// served OpenCV releases, 4.9.0 and later; the OpenCV Manager app cannot run here). The app subclasses it and hands
// the statuses it does not handle to super, which logs them; no package is ever offered for install.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader";

    public BaseLoaderCallback(Context appContext) {
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e(TAG, "OpenCV loading failed, status " + status);
        }
    }

    @Override
    public void onPackageInstall(int operation, InstallCallbackInterface callback) {
        Log.e(TAG, "OpenCV Manager install request " + operation + " ignored: no OpenCV Manager here");
    }
}
