package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.core.LargeDataStore
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.viewmodel.saveSelfie

/**
 * The check-up's answers: [faceWidth] the skin rating (0..6), [faceHeight] the dryness and
 * [faceCount] the redness (1 none, 2 mild, 3 intense), [isProcessing] whether the routine was
 * followed, [rotation] the severity the log camera measured, and [notes].
 */
class MatViewModel(val selfieRepository: SelfieRepository) : ViewModel() {
    var faceWidth = 0
    var faceHeight = 0
    var faceCount = 0
    var isProcessing: Boolean? = null
    var rotation = 0
    var notes = ""

    /** The log camera's picture, which the home shell hands over under "cleanBitmap". */
    val cleanBitmap: Bitmap? = LargeDataStore.take("cleanBitmap") as Bitmap?

    fun saveSelfie(info: SelfieInfo): LiveData<Resource<SelfieInfo>> = liveData { saveSelfie(info, this) }
}
