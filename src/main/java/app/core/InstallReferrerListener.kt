/*
 * Handles the Play install referrer setup result. On success it reads the referrer string, passes
 * it to Adjust and records in the LORRATRO preferences that the referrer arrived. Unsupported or
 * unavailable responses are only logged. The client connection is ended after any setup result.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.adjust.sdk.Adjust
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.lorratro.lorratro.common.AppApplication
import timber.log.Timber

class InstallReferrerListener(private val referrerClient: InstallReferrerClient,
                              private val app: AppApplication): InstallReferrerStateListener {

    override fun onInstallReferrerServiceDisconnected() {
        Timber.e("===> installer referrer disconnected")
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Other response codes, such as DEVELOPER_ERROR, match no branch and only end the
        // connection.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // installReferrer is read only after an OK response, because it queries the
                // connected service.
                val response: ReferrerDetails = referrerClient.installReferrer
                val referrerUrl = response.installReferrer
                val adjust = Adjust.getDefaultInstance()
                adjust.sendReferrer(referrerUrl, app)
                val preferences: SharedPreferences =
                        AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean("IS_PLAY_REFERRER_RECEIVED", true)
                // commit writes synchronously on the calling thread, unlike apply.
                editor.commit()
                Timber.d("===> installer referrer received $referrerUrl")
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Timber.e("===> installer referrer FEATURE_NOT_SUPPORTED")
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Timber.e("===> installer referrer SERVICE_UNAVAILABLE")
            }
        }
        // The connection ends after every setup result, so this listener serves one connection; a
        // later disconnect is only logged, with no retry.
        referrerClient.endConnection()
    }
}
