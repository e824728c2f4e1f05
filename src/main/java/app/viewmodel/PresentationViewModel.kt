package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.PresentationRepository

/**
 * The intro carousel's state: its pages, the page shown, and the stored user that routes a
 * returning user onwards.
 */
class PresentationViewModel(val appRepository: AppRepository) : ViewModel() {

    val presentationRepository = PresentationRepository()

    val stepLiveData = MutableLiveData(0)

    val userLiveData = appRepository.user

    /**
     * The QR_SCANNED pref written at log-in and kit activation; null until either has run.
     */
    val isQrScanned: Boolean?
        get() {
            val prefs = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
            return if (prefs.contains("QR_SCANNED")) prefs.getBoolean("QR_SCANNED", false) else null
        }
}
