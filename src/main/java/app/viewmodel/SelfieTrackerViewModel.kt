package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import com.lorratro.lorratro.viewmodel.FetchInsightText
import com.lorratro.lorratro.viewmodel.deleteSelfie as deleteStoredSelfie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

/**
 * The selfie tracker tab's model: the stats of [SelfieStatsViewModel], the insight and streak
 * texts and the congratulations of [repository].
 */
class SelfieTrackerViewModel(
    val repository: SelfieTrackerRepository,
    apiRepository: ApiRepository,
    appRepository: AppRepository,
    selfieRepository: SelfieRepository
) : SelfieStatsViewModel(apiRepository, appRepository, selfieRepository) {

    /** Reads the events off the main thread; [loadingState] tells when the texts are set. */
    fun fetchInsightText() {
        doAsync(task = FetchInsightText(this))
    }

    fun deleteSelfie(selfie: Selfie) {
        // Room answers off the main thread; its selfie lists then emit the list without it.
        viewModelScope.launch(Dispatchers.IO) { deleteStoredSelfie(selfie) }
    }
}
