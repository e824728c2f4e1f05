// Stand-in for org.opencv.android.Utils (Mat <-> Bitmap). The AAR's Utils calls natives that only
// OpenCV's Android build has (they write Android bitmaps through libjnigraphics); the OpenCV natives
// that run here (org.openpnp:opencv's desktop build) do not carry them. Only what is called:
// matToBitmap, done with OpenCV's own colour conversion and Bitmap.setPixels.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvException;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    /** As OpenCV's: a 1-, 3- or 4-channel 8-bit Mat of the bitmap's size becomes the bitmap's pixels. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = bmp.getWidth(), height = bmp.getHeight();
        if (mat.cols() != width || mat.rows() != height) {
            throw new CvException("Utils.matToBitmap: Mat " + mat.cols() + "x" + mat.rows()
                    + " and Bitmap " + width + "x" + height + " differ in size");
        }
        Mat rgba = new Mat();
        switch (mat.channels()) {
            case 1: Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA); break;
            case 3: Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA); break;
            default: mat.copyTo(rgba);
        }
        byte[] bytes = new byte[width * height * 4];
        rgba.get(0, 0, bytes);
        rgba.release();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = bytes[4 * i] & 0xff, g = bytes[4 * i + 1] & 0xff, b = bytes[4 * i + 2] & 0xff, a = bytes[4 * i + 3] & 0xff;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
