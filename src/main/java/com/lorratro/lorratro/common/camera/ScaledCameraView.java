/*
 * Renders camera frames onto the view's surface: b picks a preview size, a allocates the bitmap d,
 * g builds the screen transform, and e handles each frame. In e the frame is rotated and flipped,
 * passed to the processor in q when one is set, converted into d, and drawn through matrix with
 * the frame-rate text on top. Until g has set matrix, d is drawn with an identity transform.
 */
package com.lorratro.lorratro.common.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import l0.a.a;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;

public class ScaledCameraView extends j0.e.b.f {

    public ScaledCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a() {
        // The bitmap is o2 pixels wide and n2 tall, matching the o2 by n2 area that g centres on
        // screen.
        d = Bitmap.createBitmap(o2, n2, Bitmap.Config.ARGB_8888);
    }

    @Override
    public j0.e.c.b_2 b(List<?> supportedSizes, j0.e.b.c.f client, int maxWidth, int maxHeight) {

        // Only non-square sizes are considered
        final List<Camera.Size> rectSizes = new ArrayList<>();
        for (Object size : supportedSizes) {
            Camera.Size sz = (Camera.Size) size;
            if (sz.width != sz.height) {
                rectSizes.add(sz);
            }
        }

        int calculatedWidth = 0;
        int calculatedHeight = 0;

        // q2 and p2 lower the caps only when they are not -1 and are tighter than the caller's
        // limits.
        if (q2 != -1 && q2 < maxWidth) {
            maxWidth = q2;
        }
        if (p2 != -1 && p2 < maxHeight) {
            maxHeight = p2;
        }

        for (Camera.Size size : rectSizes) {
            final int temp_width = size.width;
            final int temp_height = size.height;
            if (temp_width <= maxWidth && temp_height <= maxHeight
                    && temp_width >= calculatedWidth && temp_height >= calculatedHeight) {
                calculatedWidth = temp_width;
                calculatedHeight = temp_height;
            }
        }

        // If calculated dimensions are still 0 use the first element
        if ((calculatedWidth == 0 || calculatedHeight == 0) && rectSizes.size() > 0) {
            a.d.a("===> fallback to the first frame size", new Object[0]);
            Camera.Size size = rectSizes.get(0);
            calculatedWidth = size.width;
            calculatedHeight = size.height;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("camera_resolution", calculatedWidth + "X" + calculatedHeight);

        return new j0.e.c.b_2(calculatedWidth, calculatedHeight);
    }

    public final Matrix matrix = new Matrix();

    @Override
    public void g() {
        super.g();

        final Rect rectangle = new Rect();
        // getContext() must be an AppCompatActivity or the cast throws; the visible frame's top
        // offset is added to the display height.
        Window window = ((AppCompatActivity) getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        float widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        float heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels + rectangle.top;

        // With both sizes 0, matrix keeps its previous value. Example: screen 1080 by 2340, n2
        // 1280, o2 720 give a translate of (180, 530) and a scale of 2340/1280, about 1.83, so the
        // width grows to about 1316 and the sides are cropped.
        if (n2 != 0 || o2 != 0) {
            a.d.a("===> widthPixels: " + widthPixels + " heightPixels: " + heightPixels + " mFrameWidth: " + n2 + " mFrameHeight: " + o2, new Object[0]);
            matrix.reset();

            // center the frame, then scale it to the screen height around the screen center
            matrix.setTranslate((widthPixels - o2) / 2.0f,
                    (heightPixels - n2) / 2.0f);
            matrix.postScale(heightPixels / n2, heightPixels / n2, widthPixels / 2.0f, heightPixels / 2.0f);
        }
    }

    @Override
    public void e(j0.e.b.c.b_2 inputFrame) {
        System.currentTimeMillis();

        j0.e.b.f.c frameWithCorrectedOrientation = (j0.e.b.f.c) inputFrame;
        Mat initialMat = frameWithCorrectedOrientation.a();
        // Rotate the frame
        Mat rotatedMat = new Mat(initialMat.a(), initialMat.c(), j0.e.c.a.b);
        Core.rotate_0(initialMat.a_4, rotatedMat.a_4, 2);
        // Flip image
        Mat matToProcess = new Mat(initialMat.a(), initialMat.c(), j0.e.c.a.b);
        Core.flip_0(rotatedMat.a_4, matToProcess.a_4, 1);

        System.currentTimeMillis();

        Mat processedMat;
        // Without a processor in q, the unrotated, unflipped input frame is shown instead of
        // matToProcess.
        if (q != null) {
            System.currentTimeMillis();

            // Process the frame
            j0.e.b.c.e_2 cameraListenerFix = (j0.e.b.c.e_2) q;
            processedMat = cameraListenerFix.b.d(matToProcess);

            System.currentTimeMillis();
        } else {
            processedMat = frameWithCorrectedOrientation.a();
        }

        boolean bmpValid = true;

        // A null result skips conversion but still draws d with its last contents; a failed
        // conversion logs the sizes and skips drawing.
        if (processedMat != null) {

            try {
                System.currentTimeMillis();

                Utils.a(processedMat, d);

                System.currentTimeMillis();
            } catch (Exception e) {
                bmpValid = false;
                a.d.i("Mat: %s", processedMat);
                a.d.i("Bitmap size: %s * %s", d.getWidth(), d.getHeight());
                a.d.i("Mat size: " + processedMat.a() + "*" + processedMat.c());
                a.d.b("Utils.matToBitmap() throws an exception: %s", e.getMessage());
            }
        }

        if (bmpValid && d != null) {
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {

                System.currentTimeMillis();

                // CLEAR ignores the colour and wipes the surface to transparent, so earlier frames
                // don't show through gaps.
                canvas.drawColor(1, PorterDuff.Mode.CLEAR);

                int saveCount = canvas.save();

                canvas.setMatrix(matrix);

                // resize
                float scaleX = (float) canvas.getWidth() / d.getHeight();
                float scaleY = (float) canvas.getHeight() / d.getWidth();
                // Width and height are swapped between canvas and bitmap: canvas 1080 by 2340 with
                // a 720 by 1280 bitmap gives min(3.25, 0.84375) = 0.84375.
                r2 = Math.min(scaleY, scaleX);

                canvas.drawBitmap(d, 0, 0, null);

                System.currentTimeMillis();

                // Restoring drops the matrix, so the frame-rate text lands at fixed canvas
                // coordinates.
                canvas.restoreToCount(saveCount);

                if (w2 != null) {
                    w2.a();
                    Log.d("FpsMeter", w2.e);
                    canvas.drawText(w2.e, 20, 30, w2.f);
                }
                getHolder().unlockCanvasAndPost(canvas);
            }
        }

        // Native matrix memory is freed per frame; without these calls it would grow every frame.
        Mat.n_release(rotatedMat.a_4);
        Mat.n_release(matToProcess.a_4);
        Mat.n_release(initialMat.a_4);
        if (processedMat != null) Mat.n_release(processedMat.a_4);
    }
}
