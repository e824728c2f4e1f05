package com.lorratro.lorratro

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.provider.Settings
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.selfie.SelfieApi
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** What the selfie tests share: the stored selfies and the app's selfie API. */
object Selfies {
    /**
     * A device as WorkManager needs it to run the selfie uploads and syncs: the app in its own
     * process, a device id and a validated network; then WorkManager, as its start-up provider
     * sets it up (Robolectric does not run the provider); no selfies kept yet.
     */
    fun connectedDevice() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        // no selfie images left by an earlier run
        File(Environment.getDataDirectory(), "data/${app.packageName}/Lorratro/selfies").deleteRecursively()
    }

    /** The selfies in Room, oldest first. */
    fun storedSelfies(): List<Selfie> = room { dao ->
        AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!
            .query("SELECT id FROM Selfie ORDER BY createdAt", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }.map { dao.getSelfieSync(it)!! }
    }

    fun selfieApi(): SelfieApi = BaseApiClient.retrofitInstance!!.create(SelfieApi::class.java)
}
