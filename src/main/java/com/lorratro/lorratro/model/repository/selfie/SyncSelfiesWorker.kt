/*
 * Runs the repository's selfie sync as WorkManager background work, with the repository injected
 * by Koin.
 */
package com.lorratro.lorratro.model.repository.selfie

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyncSelfiesWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {
        val TAG: String = SyncSelfiesWorker::class.java.simpleName
    }

    private val selfieRepository: SelfieRepository by inject()

    override suspend fun doWork(): Result {

        // The sync runs on the IO dispatcher. Success is reported once syncSelfies returns without
        // throwing, whatever it did.
        withContext(Dispatchers.IO) {
            selfieRepository.syncSelfies()
        }
        return Result.success()
    }
}
