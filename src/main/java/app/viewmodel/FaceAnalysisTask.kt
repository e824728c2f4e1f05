package app.viewmodel

import com.lorratro.lorratro.viewmodel.CameraViewModel
import timber.log.Timber

/**
 * Fetches the native analyser's face metadata for the frames seen so far.
 */
class FaceAnalysisTask(private val model: CameraViewModel) : Runnable {
    override fun run() {
        Timber.d("===> face metadata: ${model.imageProcessingManager.imageAnalyzer.faceMetaData()}")
    }
}
