// Stand-in for me.dm7.barcodescanner.zbar.ZBarScannerView (the scanner needs the camera device, which cannot run
// here, and its core module is built on the old support library). The calls the app makes: the view starts and stops
// "the camera" (a plain dark preview area) and holds the result handler. With no camera frames no code is decoded
// here: while the camera runs, the person hands over the code's text (scan), which goes to the result handler.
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

    /** The code read, as a decoded frame gives it: to the result handler, while the camera runs. */
    public void scan(String contents) {
        if (!cameraStarted || resultHandler == null) return;
        Result result = new Result();
        result.setContents(contents);
        result.setBarcodeFormat(BarcodeFormat.QRCODE);
        resultHandler.handleResult(result);
    }
}
