/*
 * Shows onboarding pages in a pager and decides where to send the user next. onCreate builds a
 * progress dialog, records first-run and per-session analytics in SharedPreferences and Mixpanel,
 * and subscribes observer objects to the view model's page, step, questionnaire and user LiveData.
 * onViewCreated wires the pager, its dot indicator and two buttons, and pushes each selected page
 * index back into stepLiveData. routeNextScreen navigates only when shouldRoute, isViewReady and
 * isDataReady all hold; this class reads the two ready flags but never sets them.
 */
package com.lorratro.lorratro.view.ui.presentation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator
import com.lorratro.lorratro.BuildConfig
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.HomePageActivity
import app.core.AppPrefs
import app.core.LoadingDialog
import app.listeners.hasData
import app.listeners.navigateWithDirections
import app.listeners.requireData
import app.adapters.PresentationPagerAdapter
import app.ui.listeners.BackstackLoggingFragment
import app.nav.presentation.GenderNavigationClickListener
import app.nav.presentation.LoginSheetClickListener
import app.nav.presentation.PresentationPagesObserver
import app.nav.presentation.PresentationStepsObserver
import app.nav.presentation.QuestionnaireObserver
import app.nav.presentation.UserSessionObserver
import app.viewmodel.PresentationViewModel
import cn.pedant.SweetAlert.SweetAlertDialog
import com.mixpanel.android.util.MPLog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.json.JSONObject
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class LorratroPresentationFragment : BackstackLoggingFragment() {

    companion object {
        val defaultIndex = 0
    }


    /**
     * Stays null until onAttach creates it with an empty list, and onViewCreated then hands it to
     * the pager.
     */
    var pagerAdapter: PresentationPagerAdapter? = null

    /**
     * Built in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: SweetAlertDialog

    // Shared preferences of the app, opened fresh on every access
    private val prefs: SharedPreferences
        get() = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialog = SweetAlertDialog(requireContext(), SweetAlertDialog.PROGRESS_TYPE)
        dialog.setTitleText("Preparing...")
        val p = dialog.progressHelper
        p.barColor = ContextCompat.getColor(requireContext(), com.lorratro.lorratro.R.color.colorPrimary)
        dialog.setCancelable(false)

        // Because commit writes synchronously, the flag is already stored before the first-session
        // events are sent, so they are sent only while the stored flag is false.
        if (prefs.getBoolean("FIRST_SESSION",false) == false) {
            prefs.edit().putBoolean("FIRST_SESSION", true).commit()
            EventTracker.instance.trackEvent("firstAppSession", mapOf("date" to Date(),"intial_version" to "1.33.3"))
            EventTracker.instance.track(date = Date())
        }

        // Each observer gets this fragment as its LifecycleOwner, so updates stop when the
        // fragment is destroyed, not when only its view is.
        viewModel.presentationRepository.getOnBoardingInfo.observe(this,PresentationPagesObserver(this))
        viewModel.stepLiveData.observe(this, PresentationStepsObserver(this))
        viewModel.appRepository.getQuestionnaireTable().observe(this, QuestionnaireObserver(this))
        viewModel.userLiveData.observe(this, UserSessionObserver(this))

        // With no stored start, 0L gives the epoch, so doy becomes the number of days since then.
        val sd = prefs.getLong("PROGRAM_STARTING_DATE",0L)
        val startingDate = Date(sd)
        val today = Date()
        // Calendar days between the start and today are counted, across years. With the start
        // five days before today, doy is 5.
        val day1 = Calendar.getInstance()
        val day2 = Calendar.getInstance()
        day1.time = today
        day2.time = startingDate
        // Move both days to local midnight and count whole days between them.
        for (c in listOf(day1, day2)) {
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
        }
        // Rounding absorbs a daylight-saving shift between the two midnights: 23 hours gives
        // 0.958, which rounds to 1.
        val doy = Math.round((day1.timeInMillis - day2.timeInMillis) / 86400000.0).toInt()

        // This runs on every onCreate, so a fragment recreated by a configuration change also
        // counts as a new session.
        val sessionCount = prefs.getInt("SESSION_COUNT",0) + 1
        prefs.edit().putInt("SESSION_COUNT",sessionCount).commit()

        val tracker = EventTracker.instance
        // Identifying with the tracker's own distinctId keeps the people updates below on the
        // current profile.
        tracker.mixpanel.identify(tracker.mixpanel.distinctId)
        // increment adds to the stored profile value, while set on the next line overwrites the
        // day count.
        tracker.mixpanel.people.increment("Session count",1.0)
        tracker.mixpanel.people.set("day on the program",doy)
        tracker.trackEvent("started session",mapOf("session count" to sessionCount,"day on the program" to doy))
        // Register the session values once as super properties unless tracking is disabled
        val analytics = tracker.mixpanel
        val superProperties = mapOf("session count" to sessionCount,"day on the program" to doy)
        // Since registerSuperPropertiesOnce leaves existing keys alone, the super properties keep
        // the first session's values, while the event above carries the current ones.
        if (!analytics.hasOptedOutTracking()) {
            try {
                analytics.registerSuperPropertiesOnce(JSONObject(superProperties))
            } catch (e: NullPointerException) {
                MPLog.w("MixpanelAPI.API", "Can't have null keys in the properties of registerSuperPropertiesOnce!")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    /**
     * NONE skips locking, so this must only be read on the main thread; Koin resolves it on first
     * access in onCreate.
     */
    val viewModel: PresentationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PresentationViewModel>()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh, empty adapter is made on each attach, and the pages observer fills it later.
        pagerAdapter = PresentationPagerAdapter(context, arrayListOf())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isResumed
        return inflater.inflate(R.layout.fragment_lorratro_presentation, container, false)
    }
    var isViewReady = false
    var isDataReady = false

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.start).setOnClickListener(GenderNavigationClickListener(this))
        view.findViewById<View>(R.id.accountFragment).setOnClickListener(LoginSheetClickListener(this))
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        // pageMargin is in pixels, so the gap is not scaled by screen density.
        viewPager.pageMargin = 20
        // The indicator is bound only after the adapter is set, so it can read the page count.
        view.findViewById<CircleIndicator>(R.id.viewPagerDots).setViewPager(viewPager)
        viewPager.addOnPageChangeListener(
            object :  ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // This runs on the main thread, so setting value directly is allowed and
                    // reaches PresentationStepsObserver at once.
                    viewModel.stepLiveData.value = position
                }

            }
        )
        if(BuildConfig.BUILD_TYPE == "debug")
            view.findViewById<View>(R.id.buildType).visibility = View.VISIBLE
        EventTracker.instance.trackEvent("opening screen", null)
        //SCREEN EVENT
    }

    /**
     * Navigates away from onboarding once routing is allowed and both ready flags are set;
     * otherwise it does nothing, so it must be called again after the missing flag changes.
     */
    fun routeNextScreen()  {
        var shouldRoute = false

        // A deep link with host "login" routes only when LOGED_IN is stored as true; any other
        // host, or no link, always routes.
        if (requireActivity().intent.hasData())
        {
            val deepLinkPath = requireActivity().intent.requireData().host
            if (deepLinkPath == "login")
            {
                //AUTO LOGIN IF USER IS AUTHENTICATED
                val isLoged = prefs.getBoolean("LOGED_IN",false)
                shouldRoute = isLoged
            }
            else
            {
                shouldRoute = true
            }
        }
        else
        {
            shouldRoute = true
        }

        if (shouldRoute && isViewReady && isDataReady) {
            // Current or former subscribers skip the subscription screen
            var isSubscriber = true
            val user = viewModel.userLiveData.value
            // A null user counts as a non-subscriber, as does one with subscribed false and
            // hasBeenSubscribedBefore not true.
            if (user == null || !user.subscribed) {
                if (viewModel.userLiveData.value?.hasBeenSubscribedBefore != true)
                    isSubscriber = false
            }
            if (isSubscriber) {
                // Comparing to true treats a null isQrScanned the same as false.
                if (viewModel.isQrScanned == true) {
                    Timber.d("===> going to HomePage from livedata")
                    // These LiveData stop delivering to this fragment before it starts
                    // HomePageActivity and finishes the activity.
                    viewModel.userLiveData.removeObservers(this)
                    viewModel.appRepository.getQuestionnaireTable().removeObservers(this)
                    val intent = Intent(context, HomePageActivity::class.java)
                    activity?.startActivity(intent)
                    activity?.finish()
                    return
                }
                // In this branch LoadingDialog.instance must be non-null, because !! throws
                // NullPointerException otherwise.
                LoadingDialog.instance!!.dismiss()
                val directions = ActionOnlyNavDirections(R.id.action_presentationFragment_to_TreatmentAriivedFragment)
                activity?.let {
                    Navigation.findNavController(it, R.id.nav_host_fragment).navigateWithDirections(R.id.lorratroPresentationFragment, directions)
                }
                LoadingDialog.instance?.dismiss()
            } else {
                LoadingDialog.instance?.dismiss()
                val directions = ActionOnlyNavDirections(R.id.action_presentationFragment_to_subscriptionFragment)
                activity?.let {
                    Navigation.findNavController(it, R.id.nav_host_fragment).navigateWithDirections(R.id.lorratroPresentationFragment, directions)
                }
                LoadingDialog.instance?.dismiss()
            }
        }
        else
            isResumed
    }


}
