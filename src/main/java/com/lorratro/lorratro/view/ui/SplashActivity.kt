/*
 * Routes app launches: without intent data it opens MainActivity, otherwise the data URI chooses
 * the next screen. handleDeepLink checks a QR-scan flag first, then compares the URI host with the
 * selfie-sync host, the shortcut prefixes and the login prefixes. Shortcut, selfie and login links
 * pass the original extras and data on; the others open MainActivity without them. onNewIntent
 * applies the same routing to links that arrive while the activity already exists.
 */
package com.lorratro.lorratro.view.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.listeners.hasData
import app.listeners.requireData
import app.ui.listeners.SelfieViewModel
import app.util.AuthRoutes
import app.util.ShortcutRoutes
import app.viewmodel.PresentationViewModel
import com.lorratro.lorratro.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    //region deep link
    private val selfieSyncViewModel: SelfieViewModel by viewModel()
    private val sessionViewModel: PresentationViewModel by viewModel()

    private fun handleDeepLink(uri: Uri) {

        // Only an explicit false stops here; a null flag goes on to the host checks.
        if (sessionViewModel.isQrScanned == false) {
            openMainActivity()
            return
        }

        // After the sync job is queued, control falls through to the MainActivity start below.
        if (uri.host == "download_selfies_from_server") {
            Toast.makeText(this, getString(R.string.common_msg_downloading), Toast.LENGTH_SHORT).show()
            selfieSyncViewModel.selfieRepository.enqueueSyncSelfiesJob()

        } else if (ShortcutRoutes.shortcutTargets.any { uri.host?.startsWith(it) == true }) {
            val homePageIntent = Intent(this, HomePageActivity::class.java)
            homePageIntent.putExtras(intent)
            homePageIntent.data = intent.data
            startActivity(homePageIntent)
            finish()
            return
        } else if (AuthRoutes.loginTargets.any { uri.host?.startsWith(it) == true }) {
            // login links continue to MainActivity below, carrying the link data
        } else {
            openMainActivity()
            return
        }

        // Reached by the selfie and login branches, which both forward the link to MainActivity.
        startActivityAndFinish(MainActivity::class.java)
    }

    private fun startActivityAndFinish(activityClass: Class<out Activity>) {
        val mainActivityIntent = Intent(this, activityClass)
        mainActivityIntent.putExtras(intent)
        mainActivityIntent.data = intent.data
        startActivity(mainActivityIntent)
        finish()
    }

    /**
     * Starts MainActivity without the incoming extras or data.
     */
    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        intent.let {
            if (it.hasData()) handleDeepLink(it.requireData())
            else openMainActivity()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without data leaves this activity as it is.
        if (intent.hasData()) handleDeepLink(intent.requireData())
    }
}
