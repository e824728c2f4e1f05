// Stand-in for org.opencv.android.JavaCameraView, OpenCV's camera view over the device camera
// (android.hardware.Camera), which cannot run here. The rest of OpenCV's camera view
// (CameraBridgeViewBase: enabling, permission, surface, listener, drawing) is the real AAR's.
// Its "camera" is an image file, named by the system property lorratro.camera.image (see README):
// once the view starts, that image (as RGBA) is handed to the camera listener as a frame about 30
// times a second from a worker thread, as the real view hands on the preview frames. Without the
// property, or with a file OpenCV cannot read, the camera does not connect.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class JavaCameraView extends CameraBridgeViewBase {
    private static final String TAG = "JavaCameraView";

    private Thread mThread;
    private volatile boolean mStopThread;

    public JavaCameraView(Context context, int cameraId) {
        super(context, cameraId);
    }

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean connectCamera(int width, int height) {
        String path = System.getProperty("lorratro.camera.image");
        Mat bgr = path == null ? new Mat() : Imgcodecs.imread(path);
        if (bgr.empty()) {
            Log.e(TAG, "No camera image: set lorratro.camera.image to an image file (" + path + ")");
            return false;
        }
        final Mat image = new Mat();
        Imgproc.cvtColor(bgr, image, Imgproc.COLOR_BGR2RGBA);
        bgr.release();
        mFrameWidth = image.cols();
        mFrameHeight = image.rows();
        AllocateCache();

        mStopThread = false;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ImageFrame frame = new ImageFrame(image);
                while (!mStopThread) {
                    deliverAndDrawFrame(frame);
                    try {
                        Thread.sleep(33);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "camera image frames");
        mThread.start();
        return true;
    }

    @Override
    protected void disconnectCamera() {
        mStopThread = true;
        if (mThread != null && mThread != Thread.currentThread()) {
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        mThread = null;
    }

    /** One frame: a fresh copy of the image on each call, as a camera frame's Mats are refilled. */
    private static class ImageFrame implements CvCameraViewFrame {
        private final Mat image;
        private final Mat rgba = new Mat();
        private final Mat gray = new Mat();

        ImageFrame(Mat image) {
            this.image = image;
        }

        @Override
        public Mat rgba() {
            image.copyTo(rgba);
            return rgba;
        }

        @Override
        public Mat gray() {
            Imgproc.cvtColor(image, gray, Imgproc.COLOR_RGBA2GRAY);
            return gray;
        }
    }
}
