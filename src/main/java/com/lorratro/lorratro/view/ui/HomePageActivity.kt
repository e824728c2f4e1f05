/*
 * Hosts the home screen and owns its back-press handling. The main NavController comes from the
 * activity's nav host in onCreate. A second controller is handed in later through
 * onNavControllerReady, and the back callback uses both to choose between finishing, popping the
 * second controller, or popping the main one. onCreate also observes plan data with
 * HomePagePlanObserver before asking the view model to fetch it. onStart begins a UXCam session
 * and a Branch session built from the launching intent's data, onStop ends UXCam, and
 * onActivityResult turns Google Pay results into EventBus posts or an error toast.
 */
package com.lorratro.lorratro.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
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
import app.ui.listeners.BranchLinkCallback
import app.ui.listeners.HomePagePlanObserver
import com.google.android.gms.wallet.AutoResolveHelper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import com.uxcam.UXCam
import io.branch.referral.Branch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class HomePageActivity : AppCompatActivity(), HomePageFragment.HomePageNavListener {
    /**
     * Set in onCreate before the back callback is registered, so the callback can always read it.
     */
    private lateinit var navController: NavController
    /**
     * Kept so the callback can log its own enabled state.
     */
    private lateinit var backPressDispatcher: OnBackPressedCallback
    /**
     * Null until onNavControllerReady runs, and the back logic treats null as not being at a
     * full-screen destination.
     */
    private var secondaryNavController: NavController? = null
    /**
     * Only while the main controller is at one of these ids can back finish the activity or pop
     * the second controller.
     */
    private val rootDestinationIds = listOf(
        R.id.homePageFragment
    )
    /**
     * Destinations in the second controller that back pops before the activity may finish.
     */
    private val fullScreenDestinationIds = listOf(
        R.id.productDetailFragment,
        R.id.rewardsFragment,
        R.id.renewMembershipFragment,
        R.id.bottom_log,
        R.id.bottom_tracker,
        R.id.bottom_community,
        R.id.progressGalleryFragment,
        R.id.postToCommunityFragment,
        R.id.selfieSelectorFragment
    )
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must come from one thread, which
     * onCreate does on the main thread.
     */
    val viewModel: LorraTroProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LorraTroProductViewModel>()
    }

    companion object {
        const val defaultFlag : Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
        makeStatusBarTransparent()

        navController = findNavController(R.id.home_activity_nav_host)

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        backPressDispatcher = onBackPressedDispatcher.addCallback(this) {
            Timber.d("===> back pressing ${backPressDispatcher.isEnabled}")
            // Finishes only when the main controller's current destination is a root id and the secondary
            // controller is absent or not at a full-screen id. With a full-screen id there, that
            // controller pops instead, so back leaves the full-screen view before the activity.
            if (rootDestinationIds.contains(navController.currentDestination
                    ?.id) && !(fullScreenDestinationIds.contains(secondaryNavController?.currentDestination?.id)
                        && secondaryNavController != null)
            )
                finish()
            else if (rootDestinationIds.contains(navController.currentDestination
                    ?.id) && (fullScreenDestinationIds.contains(secondaryNavController?.currentDestination?.id)
                        && secondaryNavController != null)
            )
                // For example, with the main controller at homePageFragment and the second at
                // rewardsFragment, the first branch fails and this pop returns the second
                // controller to its previous destination.
                secondaryNavController?.popBackStack()
            else navController.popBackStack()
        }

        // * fetch the plan data for the user
        viewModel.planDataResponse.observe(this, HomePagePlanObserver(this))
        // The response comes back through planDataResponse, which is observed with this activity
        // as owner and so is delivered only while it is started.
        viewModel.getPlanDataFromServer()

        // third-party SDK setup
        UXCam.startWithKey("YOUR_APP_KEY")
        // With automatic tagging off, UXCam does not name screens on its own.
        UXCam.setAutomaticScreenNameTagging(false)

        findViewById<ConstraintLayout>(R.id.homeRoot)
    }

    /**
     * Called by HomePageFragment through HomePageNavListener, and the latest controller passed
     * replaces any earlier one.
     */
    override fun onNavControllerReady(navController: NavController) {
        secondaryNavController = navController
    }

    override fun onStart() {
        super.onStart()
        try {
            // A failure here is logged and not rethrown, so Branch setup below still runs.
            startUxCamSession()
        } catch (e: Exception) {
            Timber.e(e, "Uxcamsession init failed! Source: HomePageActivity >>> $this ")
        }

        /*
        * checking for incoming link
        * */
        Branch.sessionBuilder(this).apply {
            withCallback(BranchLinkCallback())
            // The Branch session is set up again on every onStart with the current intent's data,
            // and BranchLinkCallback gets the outcome.
            withData(intent.data)
        }.init()
    }

    override fun onResume() {
        // Dismisses the shared loading dialog, if one exists, each time the activity comes to the
        // foreground.
        LoadingDialog.getInstance()?.dismiss2()
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home_page, menu)
        return true
    }

    override fun onStop() {
        // The session is stopped before super.onStop, the reverse of onStart, where it starts
        // after super.onStart.
        stopUxCamSession()
        super.onStop()
    }

    /*
    * Activity result handler
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7000 && resultCode == RESULT_OK) {
            Timber.d("===> google pay activity result received")
            // With null data, nothing is posted.
            data?.let { EventBus.post(it) }
        }
        // 1 is the Google Pay error result code
        if (resultCode == 1) {
            // This check does not look at requestCode. The message falls back to "Unknown" when
            // there is no status.
            val status = AutoResolveHelper.getStatusFromIntent(data)
            val errorCode = status?.statusCode
            val msg = status?.statusMessage ?: "Unknown"
            Timber.d("===> google pay error $errorCode $msg")
            Toast.makeText(this, "There is an ERROR in Google Pay", Toast.LENGTH_LONG).show()
        }
    }
}
