/*
 * Camera screen for taking a selfie, built on CameraFragment with SelfieCameraViewModel as its
 * camera view model. Live frames are not analyzed. When a captured bitmap arrives, the fragment
 * scores an image matrix with detectionViewModel.calculateSeverity and posts a SelfieEvent holding
 * the bitmap and the score on the EventBus.
 */
package com.lorratro.lorratro.view.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.core.EventBus
import app.ui.listeners.SelfieEvent
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.CameraViewModel
import com.lorratro.lorratro.viewmodel.SelfieCameraViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.opencv.core.Mat

class LogFragment : CameraFragment() {
    /**
     * getViewModel returns this instance, so CameraFragment works with the same view model.
     */
    private val cameraViewModel: SelfieCameraViewModel by viewModel()

    /**
     * The severity of the latest capture: of its clean image, or, once a stop has released that,
     * of the copy that matResult holds.
     */
    private var analysisResult = 0

    override fun analyzeFrame(mat: Mat?) {
        // frames are not analyzed on this screen
    }

    override fun navigateToResults(bitmap: Bitmap?) {
        // A null bitmap posts nothing.
        if (bitmap != null) {
            // If both cleanImage and matResult are null, analysisResult keeps the previous
            // capture's score, or 0 on the first capture.
            val mat = cameraViewModel.cleanImage ?: cameraViewModel.matResult.value
            if (mat != null) {
                analysisResult = detectionViewModel.calculateSeverity(mat)
            }
            timber.log.Timber.d("===> goto checkup page with bitmap $bitmap")
            EventBus.post(
                SelfieEvent(
                    bitmap,
                    analysisResult
                )
            )
        }
    }

    override fun getViewModel(): CameraViewModel {
        return cameraViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including a return from the back stack.
        EventTracker.instance.trackEvent("got to take selfie screen", null)
    }
}
