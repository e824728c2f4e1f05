/*
 * Keeps user selfies as JPEG files in an app-private directory, with matching rows in the local
 * database, and moves them to and from a remote API. saveSelfie writes the image, records a
 * "checkup" event and the last checkup time, inserts the row and queues a WorkManager upload job,
 * which later reaches uploadSelfie with the row id. syncSelfies works the other way: it pulls the
 * server's selfie list for the registered user and downloads any image not yet on disk. Sync and
 * upload both read the registration row for the user id, and enqueueSyncSelfiesJob and syncSelfies
 * act only when the "LOGED_IN" preference is true.
 */
package com.lorratro.lorratro.model.repository.selfie

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.provider.Settings
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.listeners.assessmentTypeText
import app.core.AppPrefs
import app.core.PrefsEditor
import app.listeners.createFilePart
import app.listeners.imageResolution
import app.listeners.saveBitmapAsJpeg
import com.bumptech.glide.Glide
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import com.lorratro.lorratro.domainmodels.checkup.toSelfieEntity
import com.lorratro.lorratro.model.datatransfermodels.responses.selfie.toSelfieEntity
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.Event
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.utils.ApiResponse
import com.lorratro.lorratro.model.repository.utils.OperationResponse
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.apiCallDirect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Date
import java.util.UUID

class SelfieRepository(
    private val context: Context,
    private val selfieApi: SelfieApi,
    private val appDao: AppDao,
    private val workManager: WorkManager
) {
    /**
     * ANDROID_ID is read once when the repository is built and is sent with every upload as
     * deviceId.
     */
    @SuppressLint("HardwareIds")
    private val deviceId = Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
    /**
     * With the data directory at "/data", this gives
     * "/data/data/com.lorratro.lorratro/Lorratro/selfies".
     */
    private val selfiesDirectory = "${Environment.getDataDirectory().absolutePath}$SELFIE_DIR_RELATIVE_PATH"

    /**
     * Runs on the IO dispatcher. The new random UUID is both the image file name and the row id,
     * so the upload worker can find the row and its file from one string. If the JPEG write fails,
     * this returns Resource.Error with that error, and no event, preference, row or job is
     * created.
     */
    suspend fun saveSelfie(selfieInfo: SelfieInfo, isOnboardingSelfie: Boolean = false): Resource<SelfieInfo> = withContext(Dispatchers.IO) {
        val selfieId = UUID.randomUUID().toString()
        val imagePath = toLocalSelfieImagePath(selfieId)
        selfieInfo.bitmap.saveBitmapAsJpeg(imagePath).let { response ->
            if (response is OperationResponse.Failure) {
                return@withContext Resource.Error(response.error)
            }
            addEvent("checkup")
            // commit() writes the last checkup time, in epoch milliseconds, synchronously before
            // the row is inserted.
            PrefsEditor(AppPrefs.context, "LORRATRO").putLong("LAST_CHECKUP_DATE", Date().time).editor.commit()
            // The row stores the path reported back by saveBitmapAsJpeg, not the one computed
            // above.
            val imagePath = (response as OperationResponse.Success).data
            val selfie = selfieInfo.toSelfieEntity(selfieId, imagePath)
            appDao.insertSelfie(selfie)
            // The job is queued only after the row insert because the worker loads the row by
            // selfieId. Onboarding selfies are flagged so they are removed locally after upload.
            enqueueUploadWorker(selfieId, isOnboardingSelfie)
            return@withContext Resource.Success.Data(selfieInfo)
        }
    }

    /**
     * Removes every image file under the selfies directory but leaves the database rows untouched.
     * Errors are logged, not thrown, and the debug line logs true once the directory is gone.
     */
    fun deleteAllSelfies() {
        try {
            File(selfiesDirectory).deleteRecursively()
            Timber.d("Selfies directory deleted,${File(selfiesDirectory).exists().not()}")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun enqueueSyncSelfiesJob() {
        // Only logged-in users have selfies to sync
        if (PrefsEditor(AppPrefs.context, "LORRATRO").getBoolean("LOGED_IN", false).not()) {
            return
        }
        val inputConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val syncSelfiesWorker = OneTimeWorkRequestBuilder<SyncSelfiesWorker>()
            .setConstraints(inputConstraints)
            .build()
        // REPLACE cancels any pending sync queued under the same TAG, so at most one sync request
        // waits for a network connection at a time.
        workManager.enqueueUniqueWork(SyncSelfiesWorker.TAG, ExistingWorkPolicy.REPLACE, syncSelfiesWorker)
    }

    /**
     * Each event gets a fresh UUID and the current time.
     */
    private fun addEvent(eventType: String) {
        val eventId = UUID.randomUUID().toString()
        val events = Event(eventId, eventType, Date())
        appDao.insertEvent(events).also { log -> Timber.i("inserted event: $log") }
    }

    /**
     * Glide's submit().get() blocks the calling thread until the bitmap loads. Exceptions are
     * logged and swallowed, so the caller carries on whether or not a file was written.
     */
    private fun downloadImage(imageUrl: String, imageLocalPath: String) {
        try {
            val imageBitmap = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get()
            imageBitmap.saveBitmapAsJpeg(imageLocalPath)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * This uses plain enqueue rather than unique work, so each saved selfie gets its own upload
     * request, held until a network connection exists.
     */
    private fun enqueueUploadWorker(selfieDbId: String, isOnboardingSelfie: Boolean) {
        val data = workDataOf(
            "selfieDbId" to selfieDbId,
            "deleteSelfieFromLocal" to isOnboardingSelfie
        )
        val inputConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val uploadSelfieWorker = OneTimeWorkRequestBuilder<UploadSelfieWorker>()
            .setInputData(data)
            .setConstraints(inputConstraints)
            .build()
        workManager.enqueue(uploadSelfieWorker)
    }

    /**
     * Creates the directory and any missing parents, but only when the directory is absent.
     */
    private fun ensureSelfiesDirectory() {
        File(selfiesDirectory).apply {
            if (exists().not()) {
                mkdirs()
                Timber.d("===> directory created")
            }
        }
    }

    /**
     * For example, id "abc" gives "<selfiesDirectory>/abc.jpeg".
     */
    private fun toLocalSelfieImagePath(selfieId: String) = "$selfiesDirectory/$selfieId.jpeg".also {
        Timber.d("===> selfie image path: $it")
    }

    /**
     * Returns Success(true) without a network call when not logged in, and Failure when there is
     * no registration row. The id and token are force-unwrapped, so a row with either one null
     * throws.
     */
    suspend fun syncSelfies(): OperationResponse<Boolean> {
        if (PrefsEditor(AppPrefs.context, "LORRATRO").getBoolean("LOGED_IN", false).not()) {
            return OperationResponse.Success(true)
        }
        val registrationTable = appDao.getRegistrationTableSyncNullable() ?: return OperationResponse.Failure("User info null")
        val response = apiCallDirect {
            selfieApi.downloadSelfies(registrationTable.id!!.toLong(), registrationTable.token!!)
        }
        when (response) {
            is ApiResponse.Error -> {
                Timber.d("Selfies sync failed with error: ${response.error.localizedMessage}")
                return OperationResponse.Failure(response.error)
            }
            is ApiResponse.Success -> {
                ensureSelfiesDirectory()
                val selfies = arrayListOf<Selfie>()

                // Only selfies whose image file is missing are downloaded and inserted; ones
                // already on disk are skipped, so a rerun does not fetch them again. Each local
                // file is named after the server id.
                response.data.selfies.forEach {
                    val selfie = it.toSelfieEntity(toLocalSelfieImagePath(it.id.toString()))
                    if (File(selfie.imagePath).exists().not()) {
                        downloadImage(it.imageUrl, selfie.imagePath)
                        selfies.add(selfie)
                    }
                }
                appDao.insertSelfies(selfies)
                // The done flag is set only after the new rows are inserted.
                AppPrefs.lorratroPreferences.edit {
                    putBoolean("isSelfieSyncDone", true)
                }
                return OperationResponse.Success(true)
            }
            else -> throw IllegalArgumentException("Failed requirement.")
        }
    }

    /**
     * Removes only the database row; the image file stays on disk.
     */
    suspend fun deleteSelfie(selfie: Selfie) {
        appDao.deleteSelfie(selfie.id)
    }

    fun getSelfiesWithImages() = appDao.getSelfiesWithImage()

    /**
     * The whole block runs inside apiCallDirect, including the database reads and the
     * force-unwraps of the selfie row, questionnaire, gender and age.
     */
    suspend fun uploadSelfie(id: String, deleteSelfieFromLocal: Boolean = false) = apiCallDirect {
        val selfie = appDao.getSelfieSync(id)
        val selfieImage = File(selfie!!.imagePath)
        val selfieImageFilePart = selfieImage.createFilePart("clean_image")
        // Sent as "<height>x<width>"
        val resolution = selfieImage.imageResolution().let { (width, height) -> "${height}x$width" }
        val userId = appDao.getRegistrationTableSyncNullable()?.id
        val questionnaireTable = appDao.getQuestionnaireTableSync()!!

        // When userAssesment is 0, the questionnaire's acneSeverity is sent instead, and if that
        // is null too, subjectiveAssessment is sent as null.
        val acneSeverity = if (selfie.userAssesment != 0) selfie.userAssesment.assessmentTypeText() else questionnaireTable.acneSeverity
        selfieApi.uploadImage(
            image = selfieImageFilePart,
            uniqueUserId = userId?.toLong(),
            userId = userId?.toLong(),
            deviceId = deviceId.toRequestBody(),
            dimensions = resolution.toRequestBody(),
            gender = questionnaireTable.gender!!.toRequestBody(),
            ageGroup = questionnaireTable.age!!,
            subjectiveAssessment = acneSeverity?.toRequestBody(),
            objectiveAssessment = selfie.imageAnalysisAssesment.assessmentTypeText().toRequestBody()
        ).also {
            // This runs only after uploadImage returns without throwing, and it removes both the
            // row and the image file.
            if (deleteSelfieFromLocal) {
                appDao.deleteSelfie(id)
                File(selfie.imagePath).delete()
                Timber.d("Selfie deleted from local DB")
            }
        }
    }

    companion object {
        private const val SELFIE_DIR_RELATIVE_PATH = "/data/com.lorratro.lorratro/Lorratro/selfies"
    }
}
