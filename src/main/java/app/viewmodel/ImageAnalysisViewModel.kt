/*
 * Copies two bundled model files into app storage on a background thread and records their paths
 * in the default shared preferences. copyState reports the outcome, and copyDone stops later init
 * calls from copying again after a success.
 */
package app.viewmodel

import android.content.res.Resources
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread

class ImageAnalysisViewModel(
    private val imageAnalyzer: ImageAnalyzer,
    private val preference: AppPrefs
) : ViewModel() {
    var copyDone = false
    val copyState = MutableLiveData<Boolean>()

    /**
     * Copies the analyser's model files out of the raw resources once, off the main thread, and
     * stores their paths under HARS_XML and DETECTOR_PATH for the analyser.
     */
    fun init(resources: Resources) {
        if (copyDone) return
        // copyState uses postValue because this runs off the main thread; an IOException leaves
        // copyDone false, so the next init call tries again.
        thread {
            try {
                val harsXml = File(AppPrefs.context.filesDir, "haarcascade_frontalface.xml").path
                val detectorPath = File(AppPrefs.context.filesDir, "face_detector.dat").path
                copyRawResourceToFile(resources, R.raw.haarcascade_frontalface, harsXml)
                copyRawResourceToFile(resources, R.raw.face_detector, detectorPath)
                // The paths are written only after both copies have succeeded.
                PreferenceManager.getDefaultSharedPreferences(AppPrefs.context).edit()
                    .putString("HARS_XML", harsXml).putString("DETECTOR_PATH", detectorPath).apply()
                copyDone = true
                copyState.postValue(true)
            } catch (e: IOException) {
                copyState.postValue(false)
            }
        }
    }

    @Throws(IOException::class)
    fun copyRawResourceToFile(resources: Resources, id: Int, filePath: String) {
        resources.openRawResource(id).use { inputStream ->
            FileOutputStream(filePath).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }
}
