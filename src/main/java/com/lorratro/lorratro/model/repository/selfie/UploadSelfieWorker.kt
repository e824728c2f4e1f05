/*
 * Uploads one stored selfie as a WorkManager job. Callers pass the selfie's database id and a
 * delete flag as input data under the companion's keys.
 */
package com.lorratro.lorratro.model.repository.selfie

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorratro.lorratro.model.repository.utils.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadSelfieWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        const val PARAM_SELFIE_DB_ID = "selfieDbId"
        const val PARAM_DELETE_SELFIE_FROM_LOCAL = "deleteSelfieFromLocal"
    }

    val selfieRepository: SelfieRepository by inject()

    override suspend fun doWork(): Result {

        withContext(Dispatchers.IO) {
            // This input is mandatory: if no string is stored under this key, the !! throws.
            val selfieDbId = inputData.getString(PARAM_SELFIE_DB_ID)!!
            // A missing flag defaults to false, so the local copy is kept.
            val deleteSelfieFromLocal = inputData.getBoolean(PARAM_DELETE_SELFIE_FROM_LOCAL, false)
            val response = selfieRepository.uploadSelfie(selfieDbId, deleteSelfieFromLocal)

            if (response is ApiResponse.Success) {
                timber.log.Timber.d("Upload selfie successfull")
            } else {
                timber.log.Timber.e((response as ApiResponse.Error).error)
            }
        }
        // Success is returned even after a failed upload, so WorkManager does not retry it.
        return Result.success()
    }

}
