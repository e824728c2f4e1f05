/*
 * Builds a subscription sales screen with three image carousels, a review list, a pull-down menu
 * and buttons that lead to checkout, FAQ, ingredients, a new analysis, chat support and logout.
 * Adapters are created empty at attach time, LiveData observers from the two view models are
 * registered in onCreate and handed the fragment, and the views are bound to those adapters in
 * onStart. The back-press callback and the menu share state: toggleMenu shows or hides the menu
 * and enables the callback only while the menu is open, so Back closes the menu instead of leaving
 * the screen. Clicks on all menu items and buttons go through the single onClick dispatcher.
 */
package com.lorratro.lorratro.view.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.listeners.identifyIntercomUser
import app.listeners.navigateWithDirections
import app.listeners.showToast
import app.adapters.ClearSkinImagePagerAdapter
import app.adapters.RealPeopleImagePagerAdapter
import app.adapters.ReviewAdapter
import app.adapters.SubscriptionImagePagerAdapter
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.RealPeopleImagesObserver
import app.ui.listeners.ReviewsObserver
import app.ui.listeners.SubscriptionAccountObserver
import app.ui.listeners.SubscriptionClearSkinObserver
import app.ui.listeners.SubscriptionGenderObserver
import app.ui.listeners.SubscriptionImagesObserver
import app.ui.listeners.SubscriptionPlanObserver
import app.ui.listeners.SubscriptionStatusObserver
import app.ui.listeners.SubscriptionUserObserver
import app.viewmodel.FcmTokenListener
import app.viewmodel.SubscriptionViewModel

import app.core.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.iid.FirebaseInstanceId
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.common.SessionManager
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.widget.ImageView
import me.relex.circleindicator.CircleIndicator

import timber.log.Timber

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * Acts as its own click listener for every tappable view set up in onViewCreated, so all tap
 * handling lives in onClick.
 */
class SubscriptionFragment : BackstackLoggingFragment(), View.OnClickListener,
    KoinComponent {
    /**
     * Obtained from the hosting activity's scope through Koin, so other fragments of the same
     * activity get the same SubscriptionViewModel instance.
     */
    val mainViewModel: SubscriptionViewModel by sharedViewModel()
    /**
     * Scoped to this fragment only, unlike mainViewModel.
     */
    val productViewModel: LorraTroProductViewModel by viewModel()
    /**
     * Must be assigned before the chat button is tapped, because onClick reads it and Kotlin
     * throws on reading an unassigned lateinit property; nothing in this class assigns it.
     */
    lateinit var userAccount: UserAccountTable
    lateinit var subscriptionImagesAdapter: SubscriptionImagePagerAdapter
    lateinit var realPeopleImagesAdapter: RealPeopleImagePagerAdapter
    lateinit var clearSkinFamilyAdapter: ClearSkinImagePagerAdapter
    lateinit var reviewsAdapter: ReviewAdapter
    /**
     * Stays null until onCreate registers it; it is enabled only while the menu is visible.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Creates the four adapters with empty lists here because onAttach runs before onCreate, so
     * the adapters already exist when the observers registered in onCreate are given the fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscriptionImagesAdapter = SubscriptionImagePagerAdapter(context, arrayListOf())
        realPeopleImagesAdapter = RealPeopleImagePagerAdapter(context, arrayListOf())
        clearSkinFamilyAdapter = ClearSkinImagePagerAdapter(context, arrayListOf())
        reviewsAdapter = ReviewAdapter(context, arrayListOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    /**
     * Registers everything that must outlive a single view: the back callback and observers tied
     * to the fragment's own lifecycle rather than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //On Back button press
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            toggleMenu()
        }
        // Starts disabled because the menu starts hidden, leaving normal Back navigation in place
        // until toggleMenu opens the menu.
        backPressedCallback?.isEnabled = false

        // The user LiveData gets two observers, this one and SubscriptionUserObserver below, and
        // each receives the fragment.
        mainViewModel.userRepository.user.observe(this, SubscriptionAccountObserver(this))
        mainViewModel.subscriptionRepository.getSubscriptionImages.observe(
            this,
            SubscriptionImagesObserver(this)
        )
        mainViewModel.subscriptionRepository.getRealPeopleImageImages.observe(
            this,
            RealPeopleImagesObserver(this)
        )
        mainViewModel.subscriptionRepository.getClearSkinFamilyImages.observe(
            this,
            SubscriptionClearSkinObserver(this)
        )
        mainViewModel.subscriptionRepository.getReviews.observe(this, ReviewsObserver(this))
        mainViewModel.userRepository.user.observe(this, SubscriptionUserObserver(this))
        mainViewModel.subscriptionStatus().observe(this, SubscriptionStatusObserver(this))
        productViewModel.getPlanDataResponse().observe(this, SubscriptionPlanObserver(this))

        // Requested after the plan observer is registered, so the observer is already in place
        // when the plan response is posted.
        productViewModel.getPlanDataFromServer()
        // The instance-id task reports its completion to FcmTokenListener, which holds the shared
        // view model.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FcmTokenListener(mainViewModel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns the callback off when the view goes away so Back is not swallowed while no menu
        // exists.
        backPressedCallback?.isEnabled = false
    }

    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()

        // Each carousel block shrinks the page to a fixed width by padding the ViewPager on both
        // sides; clipToPadding false lets the neighbouring pages show inside that padding.
        if (context != null) {

            requireView().findViewById<ViewPager>(R.id.vp_subscription_images).adapter = subscriptionImagesAdapter
            requireView().findViewById<ViewPager>(R.id.vp_subscription_images).clipToPadding = false
            val density = resources.displayMetrics.density
            // The width reserved for the centred page is 290 dp here.
            val int290padding = if (density == 0.75f) {
                290
            } else if (density == 1f) {
                290
            } else if (density == 1.5f) {
                290
            } else if (density == 2.0f) {
                290
            } else if (density == 3.0f) {
                290
            } else if (density < 4.0f) {
                290
            } else if (density == 4.0f) {
                290
            } else {
                290
            }

            // Screen width in pixels minus the page width in pixels; for example a 1080 px screen
            // at density 3.0 gives 1080 - 870 = 210. This requires the host context to be an
            // Activity, since the cast fails otherwise.
            val width =
                DisplayMetrics().also {
                    (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(it)
                }.widthPixels - (int290padding * requireContext().resources.displayMetrics.density).toInt()

            // Half goes to each side, so in the example each side gets 105 px and the page keeps
            // 870 px, which is 290 dp.
            val padding = width / 2

            requireView().findViewById<ViewPager>(R.id.vp_subscription_images).setPadding(padding, 4, padding, 4)
            requireView().findViewById<ViewPager>(R.id.vp_subscription_images).pageMargin = 20
            // The dot indicator is attached after the adapter is set, so it reads the page count
            // from that adapter.
            requireView().findViewById<CircleIndicator>(R.id.vp_subscription_images_dots).setViewPager(requireView().findViewById(R.id.vp_subscription_images))
            // Starts on the second page so a page peeks in from each side.
            requireView().findViewById<ViewPager>(R.id.vp_subscription_images).currentItem = 1
        }

        if (context != null) {
            requireView().findViewById<ViewPager>(R.id.vp_subscription_people_result).adapter = realPeopleImagesAdapter
            requireView().findViewById<ViewPager>(R.id.vp_subscription_people_result).clipToPadding = false
            val density = resources.displayMetrics.density
            // Same centring as the first carousel, but with a 260 dp page; for example a 1080 px
            // screen at density 3.0 gives 1080 - 780 = 300, so the padding is 150 px per side.
            val int260padding = if (density == 0.75f) {
                260
            } else if (density == 1f) {
                260
            } else if (density == 1.5f) {
                260
            } else if (density == 2.0f) {
                260
            } else if (density == 3f) {
                260
            } else if (density < 4.0f) {
                260
            } else if (density == 4.0f) {
                260
            } else {
                260
            }

            val width =
                DisplayMetrics().also {
                    (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(it)
                }.widthPixels - (int260padding * requireContext().resources.displayMetrics.density).toInt()

            val padding = width / 2

            // Unlike the other two carousels, this one has no vertical padding.
            requireView().findViewById<ViewPager>(R.id.vp_subscription_people_result).setPadding(padding, 0, padding, 0)
            requireView().findViewById<ViewPager>(R.id.vp_subscription_people_result).pageMargin = 20
            requireView().findViewById<ViewPager>(R.id.vp_subscription_people_result).currentItem = 1
            requireView().findViewById<CircleIndicator>(R.id.vp_subscription_people_result_dots).setViewPager(requireView().findViewById(R.id.vp_subscription_people_result))
        }

        if (context != null) {
            requireView().findViewById<ViewPager>(R.id.vp_subscription_clear_skin_family).adapter = clearSkinFamilyAdapter
            requireView().findViewById<ViewPager>(R.id.vp_subscription_clear_skin_family).clipToPadding = false
            val density = resources.displayMetrics.density
            // Same 290 dp page width and the same arithmetic as the first carousel.
            val int290padding = if (density == 0.75f) {
                290
            } else if (density == 1f) {
                290
            } else if (density == 1.5f) {
                290
            } else if (density == 2.0f) {
                290
            } else if (density == 3f) {
                290
            } else if (density < 4.0f) {
                290
            } else if (density == 4.0f) {
                290
            } else {
                290
            }

            val width =
                DisplayMetrics().also {
                    (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(it)
                }.widthPixels - (int290padding * requireContext().resources.displayMetrics.density).toInt()

            val padding = width / 2

            requireView().findViewById<ViewPager>(R.id.vp_subscription_clear_skin_family).setPadding(padding, 4, padding, 4)
            requireView().findViewById<ViewPager>(R.id.vp_subscription_clear_skin_family).pageMargin = 20
            requireView().findViewById<ViewPager>(R.id.vp_subscription_clear_skin_family).currentItem = 1
            requireView().findViewById<CircleIndicator>(R.id.vp_subscription_clear_skin_family_dots).setViewPager(requireView().findViewById(R.id.vp_subscription_clear_skin_family))
        }

        if (context != null) {
            // Reviews are listed vertically, which is the LinearLayoutManager default.
            requireView().findViewById<RecyclerView>(R.id.rv_reviews).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rv_reviews).adapter = reviewsAdapter
            // Redraws whatever the reviews observer may already have put into the adapter before
            // the list was bound to it.
            reviewsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Wires the clicks and then starts data loading, so all observers are registered before
     * loadData runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.chatWithUs).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hamburguer_menu).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_start_your_treatment).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_subscription_menu_ingredients).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_subscription_menu_redo_analysis).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_subscription_menu_FAQ).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_subscription_menu_logout).setOnClickListener(this)

        // Observed with the view lifecycle, so this observer is removed in onDestroyView, whereas
        // the observers from onCreate live as long as the fragment.
        mainViewModel.userRepository.questionnaireTable.observe(viewLifecycleOwner, SubscriptionGenderObserver(this))

        mainViewModel.loadData()
        EventTracker.instance.trackEvent(
            "subscription page cta experiment",
            mapOf("val" to "Start Your Treatment")
        )
        EventTracker.instance.trackEvent(
            "gotToSubscriptionPage",
            mapOf("val" to "Start Your Treatment")
        )
    }

    companion object {
        const val defaultPage = 0
    }

    /**
     * Resets all three carousels to page 1 each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<ViewPager>(R.id.vp_subscription_images).currentItem = 1
        requireView().findViewById<ViewPager>(R.id.vp_subscription_clear_skin_family).currentItem = 1
        requireView().findViewById<ViewPager>(R.id.vp_subscription_people_result).currentItem = 1
    }

    override fun onPause() {
        requireActivity().onBackPressedDispatcher
        super.onPause()
    }

    /**
     * A null view is ignored, and each branch returns once it has handled its own id.
     */
    override fun onClick(view: View?) {
        view?.apply {
            when (view.id) {
                R.id.chatWithUs -> {
                    EventTracker.instance.trackEvent("Chat support clicked", null)
                    // Uses the lateinit userAccount, which must already be set at this point.
                    identifyIntercomUser(userAccount)
                    return
                }
                R.id.btn_start_your_treatment -> {
                    EventTracker.instance.trackStartMeasurementEvent(eventName = "TappedOnSubscribe")
                    EventTracker.instance.trackEvent("TappedOnSubscribe", null)
                    // Navigates only while the fragment is attached to an activity; it passes this
                    // screen's destination id together with the action to the
                    // navigateWithDirections helper.
                    activity?.run {
                        findNavController(
                            this,
                            R.id.nav_host_fragment
                        ).navigateWithDirections(
                            R.id.subscriptionFragment,
                            ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_checkoutFragment)
                        )
                    }
                    return
                }
                R.id.iv_hamburguer_menu -> {
                    toggleMenu()
                    return
                }
                R.id.tv_subscription_menu_FAQ -> {
                    EventTracker.instance.trackEvent("FAQ clicked", null)
                    val directions =
                        ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_faqBottomsheet)
                    activity?.let {
                        findNavController(
                            it,
                            R.id.nav_host_fragment
                        ).navigateWithDirections(
                            R.id.subscriptionFragment,
                            directions
                        )
                    }
                    return
                }
                R.id.tv_subscription_menu_ingredients -> {
                    // The ingredients sheet needs questionnaire data, so when none has loaded the
                    // tap is logged as an error and nothing opens.
                    if (mainViewModel.userRepository.questionnaireTable.value == null) {
                        Timber.e("Illegal user state ===> User should not in subscription page when questionnaire is null")
                        return
                    }
                    val directions =
                        ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_yourCustomKitBottomsheet)

                    activity?.let {
                        findNavController(
                            it,
                            R.id.nav_host_fragment
                        ).navigateWithDirections(
                            R.id.subscriptionFragment,
                            directions
                        )
                    }
                    return
                }

                R.id.tv_subscription_menu_redo_analysis -> {
                    EventTracker.instance.trackEvent("redo analysis", null)
                    val directions =
                        ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_genderFragment)
                    activity?.let {
                        findNavController(
                            it,
                            R.id.nav_host_fragment
                        ).navigateWithDirections(
                            R.id.subscriptionFragment,
                            directions
                        )
                    }
                    return
                }

                R.id.tv_subscription_menu_logout -> {
                    EventTracker.instance.trackEvent("logged out", null)
                    // Logout only happens after the user confirms in the dialog.
                    MaterialDialog(context).show {
                        title(text = getString(R.string.logout))
                        message(text = getString(R.string.are_you_sure))

                        positiveButton(text = getString(R.string.ok)) {
                            // A false result from doLogout means the logout did not go through,
                            // and the user is told that an internet connection is needed.
                            if (!SessionManager.doLogout())
                                showToast("Internet connection is needed to Logout.")
                        }
                        // Declining leaves the session as it is.
                        negativeButton {
                        }
                    }
                    return
                }

            }
        }
    }

    /**
     * Called both by the hamburger icon and by the back callback, and it tracks an event on every
     * call.
     */
    fun toggleMenu() {
        EventTracker.instance.trackEvent("subscription menu clicked", null)
        val menuView = requireView().findViewById<View>(R.id.cl_subscription_menu)
        // Only VISIBLE and GONE are handled, so a menu that is INVISIBLE stays unchanged.
        when (menuView.visibility) {
            View.VISIBLE -> {
                menuView.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_hamburguer_menu).setImageResource(R.drawable.ic_hamburguer)
                // Closing the menu gives Back its normal behaviour again.
                backPressedCallback?.isEnabled = false
            }
            View.GONE -> {
                menuView.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_hamburguer_menu).setImageResource(R.drawable.ic_close)
                // While the menu is open, Back runs this method and closes the menu.
                backPressedCallback?.isEnabled = true
            }
        }
    }
}
