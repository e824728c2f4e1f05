// Stand-in for org.opencv.android.LoaderCallbackInterface, the OpenCV Manager loader callback. It is gone from the
// OpenCV releases that are served (4.9.0 and later; the rest of OpenCV's Java API comes from org.opencv:opencv), and
// the OpenCV Manager app cannot run here. Only what the app uses: the two status codes and the two callbacks.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);

    void onPackageInstall(int operation, InstallCallbackInterface callback);
}
