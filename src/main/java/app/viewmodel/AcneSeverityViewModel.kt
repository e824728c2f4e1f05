package app.viewmodel

import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import com.lorratro.lorratro.model.repository.AppRepository

/**
 * The acne analysis report: the stored user and questionnaire, and the severity the face scan
 * stored.
 */
class AcneSeverityViewModel(val repository: AppRepository) : ViewModel() {

    /** The scan's severity (ACNE_SEVERITY_TEXT: Severe, Moderate, Mild, Clear skin), empty before a scan. */
    fun retrieveAcneSeverityText(): String =
        PreferenceManager.getDefaultSharedPreferences(AppPrefs.context).getString("ACNE_SEVERITY_TEXT", "") ?: ""
}
