// Stand-in for me.dm7.barcodescanner.zbar.ZBarScannerView (the scanner needs the camera device, which cannot run
// here, and its core module is built on the old support library). The calls the app makes: the view starts and stops
// "the camera" (a plain dark preview area) and holds the result handler. With no camera frames no code is ever
// decoded here: a test that scans builds a Result and calls the app's handler itself.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private float aspectTolerance = 0.1f;
    private boolean cameraStarted;

    public ZBarScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAspectTolerance(float aspectTolerance) {
        this.aspectTolerance = aspectTolerance;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }
}
