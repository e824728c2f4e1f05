package app.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer
import java.io.FileOutputStream
import java.io.IOException

class ImageAnalysisViewModel(
    private val imageAnalyzer: ImageAnalyzer,
    private val preference: AppPrefs
) : ViewModel() {
    var copyDone = false
    val copyState = MutableLiveData<Boolean>()

    /**
     * Creates or overwrites the file at filePath; an IOException from opening or copying reaches
     * the caller.
     */
    @Throws(IOException::class)
    fun copyRawResourceToFile(resources: Resources, id: Int, filePath: String) {
        val inputStream = resources.openRawResource(id)
        val outputStream = FileOutputStream(filePath)
        inputStream.copyTo(outputStream)
        inputStream.close()
        outputStream.close()
    }
}
