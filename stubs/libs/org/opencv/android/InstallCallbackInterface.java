// Stand-in for org.opencv.android.InstallCallbackInterface, the OpenCV Manager install callback (gone from the served
// OpenCV releases, 4.9.0 and later). The app only names it as the type of onPackageInstall's argument.
package org.opencv.android;

public interface InstallCallbackInterface {
}
