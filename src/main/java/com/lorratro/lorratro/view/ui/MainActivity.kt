/*
 * Hosts the app's navigation graph and ties app-wide services to the activity lifecycle. Koin
 * supplies the user data source and image analysis view model while the activity is constructed.
 * onCreate shows a loading dialog, sets up back handling and initialises the analysis model, and
 * onStop and onDestroy dismiss that dialog. Branch deep-link sessions start in onStart from the
 * current intent and restart in onNewIntent. Google Pay results arrive through onActivityResult
 * and are passed on over the EventBus.
 */
package com.lorratro.lorratro.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import app.core.EventBus
import app.core.LoadingDialog
import app.listeners.findNavController
import app.listeners.makeStatusBarTransparent
import app.common.ui.startUxCamSession
import app.common.ui.stopUxCamSession
import app.ui.listeners.BranchDeepLinkCallback
import app.viewmodel.ImageAnalysisViewModel
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.view.common.ReviewManager
import io.branch.referral.Branch
import io.branch.referral.BranchError
import com.uxcam.UXCam
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.collections.contains

class MainActivity : AppCompatActivity(), KoinComponent {
    /**
     * Assigned in onCreate and read by the back callback, so nothing may use it before onCreate
     * runs.
     */
    lateinit var navController: NavController
    /**
     * Caches views by id; onCreate stores the root view here so later lookups skip findViewById.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()
    /**
     * Resolved through getKoin() while the activity is being constructed, so Koin must already be
     * started by then.
     */
    val userLocalDataSource: UserLocalDataSource = getKoin().get(UserLocalDataSource::class, null, null)
    val dlibViewModel: ImageAnalysisViewModel = getKoin().get(ImageAnalysisViewModel::class, null, null)
    /**
     * On these destinations, back closes the activity instead of popping the navigation stack.
     */
    val exitFragmentIds = listOf(R.id.hasYourTreatmentArrivedFragment, R.id.successFragment, R.id.shippingAddressFragment, R.id.lorratroPresentationFragment, R.id.subscriptionFragment, R.id.registerToGetAnalysisFragment, R.id.upsellProductDetailFragment, R.id.analysisBlackheadFragment)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Google Pay payment data request
            7000 -> {
                if (resultCode == RESULT_OK) {
                    Timber.d("===> google pay activity result received")
                    if (data != null) {
                        // Only successful results that carry data are forwarded, and EventBus
                        // subscribers receive the raw Intent.
                        EventBus.post(data)
                    }
                }
            }
        }
        // This check ignores the request code, so an error result from any request shows the
        // toast. Missing status fields are logged as null and "Unknown".
        when (resultCode) {
            AutoResolveHelper.RESULT_ERROR -> {
                val status: Status? = AutoResolveHelper.getStatusFromIntent(data)
                val statusCode = status?.statusCode
                val statusMessage = status?.statusMessage ?: "Unknown"
                Timber.d("===> google pay error $statusCode $statusMessage")
                Toast.makeText(this, "There is an ERROR in Google Pay", Toast.LENGTH_LONG).show()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        makeStatusBarTransparent()
        UXCam.startWithKey("YOUR_APP_KEY")
        UXCam.setAutomaticScreenNameTagging(false)
        // Shown here and dismissed in onStop and onDestroy.
        LoadingDialog.getInstance()?.show(this)

        Timber.d("===> logged in user info:  ${userLocalDataSource.getLoggedInUser()}")

        navController = findNavController(R.id.nav_host_fragment)
        onBackPressedDispatcher.addCallback(this) {
            val navController = this@MainActivity.navController
            Timber.d("===> back pressing")
            // A null current destination is not in the list, so back then pops the stack.
            if (exitFragmentIds.contains(navController.currentDestination?.id)) {
                this@MainActivity.finish()
            } else {
                navController.popBackStack()
            }
        }

        dlibViewModel.init(resources)

        // Looks up the root once and stores it; if findViewById returns null, nothing is cached.
        var root = viewCache[R.id.root]
        if (root == null) {
            root = findViewById<View>(R.id.root)
            if (root != null) {
                viewCache[R.id.root] = root
            }
        }
        val layout = root as ConstraintLayout?
    }

    override fun onDestroy() {
        LoadingDialog.getInstance()?.dismiss()
        // Sends queued analytics events before the activity goes away.
        EventTracker.mixpanel.flush()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets onStart read this intent's data on the next start, not
        // the launch intent's.
        setIntent(intent)
        val data: Uri? = intent.data
        Timber.d("===> BRANCH SDK New Intent ${data?.toString()}")
        val builder = Branch.sessionBuilder(this)
        builder.withCallback(BranchLinkCallback)
        // Restarts the Branch session for the new link and reports to BranchLinkCallback rather
        // than the callback used in onStart.
        builder.reInit()
    }

    override fun onResume() {
        super.onResume()
        ReviewManager.init(this)
    }


    override fun onStart() {
        super.onStart()
        startUxCamSession()
        val builder = Branch.sessionBuilder(this@MainActivity)
        builder.withCallback(BranchDeepLinkCallback())
        // Passes the current intent's link data, which onNewIntent may have replaced.
        builder.withData(intent.data)
        builder.init()
    }

    override fun onStop() {
        LoadingDialog.getInstance()?.dismiss()
        stopUxCamSession()
        super.onStop()
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Only logs the referring parameters, or the error message when initialisation fails.
     */
    object BranchLinkCallback : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                Timber.i("===> BRANCH SDK branch data: $referringParams")
            } else {
                Timber.i("===> BRANCH SDK branch error data: $referringParams")
                Timber.e("BRANCH SDK ===> ${error.message}")
            }

        }
    }

    companion object {
        /**
         * Runs once when the class is first initialised, before any instance exists. A load
         * failure is logged and swallowed, so the activity still starts.
         */
        init {
            try {
                System.loadLibrary("algo")
                Timber.d("===> jni algo loaded")
            } catch (e: Throwable) {
                Timber.e("===> jni algo loading error/crashed")
            }
        }
    }
}
