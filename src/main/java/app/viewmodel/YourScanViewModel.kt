package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LargeDataStore
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository
import com.lorratro.lorratro.viewmodel.saveSelfie
import kotlinx.coroutines.launch

/**
 * The scan result: the picture the camera step took, its severity, and the stored user and
 * questionnaire that are sent to the user's account.
 */
class YourScanViewModel(
    val apiRepository: ApiRepository,
    val appRepository: AppRepository,
    val selfieRepository: SelfieRepository
) : ViewModel() {

    var selfieState = 0

    /** The camera step's clean picture (taken from the store once). */
    val selfieBitmap: Bitmap? = LargeDataStore.take("cleanBitmap") as Bitmap?

    var user: UserAccountTable? = null

    var questionnaire: QuestionnaireTable? = null

    /** Keeps the picture as the first selfie, with its severity, and queues its upload. */
    fun saveSelfie() {
        viewModelScope.launch { saveSelfie(this@YourScanViewModel) }
    }
}
