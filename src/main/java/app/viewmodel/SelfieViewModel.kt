package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository

/**
 * The progress gallery's model: the shown [selfie], the one taken before it ([previousSelfie]),
 * which compare slot a gallery pick fills ([step] 1 before, 2 after), whether the compare view is
 * on ([retryCount] 1) and whether the notes are open ([isCaptured]).
 */
class SelfieViewModel(
    appRepository: AppRepository,
    apiRepository: ApiRepository,
    selfieRepository: SelfieRepository
) : SelfieStatsViewModel(apiRepository, appRepository, selfieRepository) {

    var selfie: Selfie? = null
    var previousSelfie: Selfie? = null
    var step = 1
    var retryCount = 0
    var isCaptured = false

    /** Emits once the stored selfies are in. */
    val processing = MutableLiveData<Boolean>()

    /** The stored selfies arrived: the one with [selfieId] is shown, compared with the one before it. */
    fun init(selfieId: String, list: List<Selfie>) {
        selfies = list
        selfie = list.find { it.id == selfieId } ?: selfie
        previousSelfie = getSelfiesWithImages().firstOrNull { it.createdAt < selfie!!.createdAt }
        processing.value = true
    }

    /** The gallery's order: the selfies with images, newest first. */
    fun getSelfieList() = getSelfiesWithImages()

    fun imagePath() = selfie?.imagePath ?: ""

    fun getSelfieDate() = selfie?.let { getDayLabel(it) } ?: ""

    fun getSelfieStatus() = selfie?.let { formatSelfieDate(it) } ?: ""

    /** Dryness and redness as the check-up asks them; 0 (not answered) has no label. */
    fun getSeverityLabel(severity: Int) = when (severity) {
        1 -> "None"
        2 -> "Mild"
        3 -> "Intense"
        else -> ""
    }

    fun getSeverityColor(severity: Int) = when (severity) {
        1 -> R.color.severity_none
        2 -> R.color.orangeProgress
        else -> R.color.lightRed
    }
}
