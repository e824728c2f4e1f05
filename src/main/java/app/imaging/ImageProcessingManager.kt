/*
 * Wraps the image analyser so callers can pass OpenCV Mats, which are handed over as their native
 * addresses.
 */
package app.imaging

import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import org.opencv.core.Mat

class ImageProcessingManager(var imageAnalyzer: ImageAnalyzer) {

    var enabled: Boolean = false

    /**
     * Combines the analyser's own model and image paths with both Mat addresses, and returns the
     * analyser's string unchanged.
     */
    fun analyzeImage(imageMat: Mat, outputMat: Mat): String {

        return imageAnalyzer.getResultsAdv(
            imageAnalyzer.modelPath,
            imageAnalyzer.imagePath,
            imageMat.nativeObj,
            outputMat.nativeObj
        )
    }

    /** Fills imageMat with the analyser's clean image (the frame without its drawings). */
    fun getCleanImage(imageMat: Mat) {
        imageAnalyzer.getCleanImage(imageMat.nativeObj)
    }
}
