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
import app.client.shared.findNavController
import app.client.shared.makeStatusBarTransparent
import app.client.shared.ui.common.startUxCamSession
import app.client.shared.ui.common.stopUxCamSession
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
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import timber.log.Timber
import kotlin.collections.contains

class MainActivity : AppCompatActivity(), KoinComponent {
    lateinit var navController: NavController
    var viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()
    val userLocalDataSource: UserLocalDataSource = getKoin().a.c().c(UserLocalDataSource::class, null, null)
    val dlibViewModel: ImageAnalysisViewModel = getKoin().a.c().c(ImageAnalysisViewModel::class, null, null)
    /**
     * Destinations where back closes the activity instead of popping the back stack.
     */
    val exitFragmentIds = listOf(R.id.hasYourTreatmentArrivedFragment, R.id.successFragment, R.id.shippingAddressFragment, R.id.lorratroPresentationFragment, R.id.subscriptionFragment, R.id.registerToGetAnalysisFragment, R.id.upsellProductDetailFragment, R.id.analysisBlackheadFragment)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Google Pay payment data request
            7000 -> {
                if (resultCode == RESULT_OK) {
                    Timber.a("===> google pay activity result received")
                    if (data != null) {
                        // A result only reaches subscribers when it is RESULT_OK and carries data.
                        // A cancelled payment posts nothing.
                        EventBus.post(data)
                    }
                }
            }
        }
        // This check ignores requestCode, so an error result from any request shows the Google Pay
        // toast.
        when (resultCode) {
            AutoResolveHelper.RESULT_ERROR -> {
                // The data may be null or carry no status, so the code and message fall back to
                // null and "Unknown".
                val status: Status? = AutoResolveHelper.getStatusFromIntent(data)
                val statusCode = status?.statusCode
                val statusMessage = status?.statusMessage ?: "Unknown"
                Timber.a("===> google pay error $statusCode $statusMessage")
                Toast.makeText(this, "There is an ERROR in Google Pay", Toast.LENGTH_LONG).show()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        makeStatusBarTransparent()
        b.q.a.a.C0("YOUR_APP_KEY")
        b.x.b.b_2.g = false
        LoadingDialog.getInstance()?.show(this)

        Timber.a("===> logged in user info:  ${userLocalDataSource.getLoggedInUser()}")

        navController = findNavController(R.id.nav_host_fragment)
        // If the current destination is in exitFragmentIds, back finishes the activity. Otherwise
        // it pops one entry.
        onBackPressedDispatcher.addCallback(this) {
            val navController = this@MainActivity.navController
            Timber.a("===> back pressing")
            if (exitFragmentIds.contains(navController.g()?.q2)) {
                this@MainActivity.finish()
            } else {
                navController.p()
            }
        }

        dlibViewModel.init(resources)

        // Keeps the root view in viewCache, so later lookups by R.id.root skip findViewById.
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
        // The dialog is shown in onCreate and dismissed again in onStop. Dismissing here also
        // covers teardown that skips onStop.
        LoadingDialog.getInstance()?.dismiss()
        EventTracker.mixpanel.f()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onStart reads intent.data. Replacing the intent here means a later onStart sees the
        // newest link rather than the launch one.
        setIntent(intent)
        val data: Uri? = intent.data
        Timber.a("===> BRANCH SDK New Intent ${data?.toString()}")
        val builder = Branch.sessionBuilder(this)
        builder.a_4 = BranchLinkCallback
        builder.d_3 = true
        builder.a()
    }

    override fun onResume() {
        super.onResume()
        ReviewManager.init(this)
    }


    override fun onStart() {
        super.onStart()
        // This session is stopped in onStop, so each visible period gets its own session.
        startUxCamSession()
        val builder = Branch.sessionBuilder(this@MainActivity)
        builder.a_4 = BranchDeepLinkCallback()
        builder.c = intent.data
        builder.a()
    }

    override fun onStop() {
        LoadingDialog.getInstance()?.dismiss()
        stopUxCamSession()
        super.onStop()
    }

    override fun getKoin(): Koin {
        return SecT409Field.k1(this)
    }

    object BranchLinkCallback : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                Timber.f("===> BRANCH SDK branch data: $referringParams")
            } else {
                Timber.f("===> BRANCH SDK branch error data: $referringParams")
                Timber.b("BRANCH SDK ===> ${error.a_4}")
            }

        }
    }

    companion object {
        /**
         * Runs once, when the class is first initialised, before any instance reaches onCreate.
         */
        init {
            try {
                System.loadLibrary("algo")
                Timber.a("===> jni algo loaded")
            } catch (e: Exception) {
                Timber.b("===> jni algo loading error/crashed")
            }
        }
    }
}
