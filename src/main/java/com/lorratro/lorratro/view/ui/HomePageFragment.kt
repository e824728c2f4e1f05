package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.core.EventBus
import app.ui.listeners.ActionHomePageFragmentToProductDetailFragment2
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ChatSupportMenuListener
import app.ui.listeners.HelpCenterMenuListener
import app.ui.listeners.HomeDrawerToggle
import app.ui.listeners.HomePageDelayedHandler
import app.ui.listeners.HomeTrackerTabRunnable
import app.ui.listeners.HomeMenuItemClickListener
import app.ui.listeners.HomeNavigationListener
import app.ui.listeners.HomePageDeepLinkObserver
import app.ui.listeners.HomePageDrawerMenuListener
import app.ui.listeners.HomePageMenuClickListener
import app.ui.listeners.HomePageMenuItemClickListener
import app.ui.listeners.HomePageProductConsumer
import app.ui.listeners.HomePageSelectionListener
import app.ui.listeners.LogMenuItemClickListener
import app.ui.listeners.SelfieEvent
import app.ui.listeners.ShipmentsMenuClickListener
import app.ui.listeners.PrivacyMenuClickListener
import app.ui.listeners.TermsMenuClickListener
import app.viewmodel.InstructionDialogModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.viewmodel.HomePageViewModel
import com.lorratro.lorratro.viewmodel.StripeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen inside HomePageActivity: the toolbar, the drawer and the bottom tabs around the
 * child graph (home_fragment_nav_host), whose controller it hands to the activity so that back
 * leaves the graph's full-screen destinations first.
 */
class HomePageFragment : BackstackLoggingFragment() {

    interface HomePageNavListener {
        fun onNavControllerReady(navController: NavController)
    }

    lateinit var childNavController: NavController
    /** Enabled by the drawer toggle while the drawer is open: back then closes the drawer. */
    var backPressedCallback: OnBackPressedCallback? = null
    /** The daily routine tab's view, once it is shown. */
    var dailyRoutineView: View? = null
    lateinit var menuLog: MenuItem
    /** A destination asked for by an EventBus post and not opened yet. */
    var pendingDestination: String? = null
    var user: UserAccountTable? = null
    var userAccount: UserAccountTable? = null
    val homePageViewModel: HomePageViewModel by viewModel()
    /** Stripe's card and address forms, which the add_card and add_address links open. */
    val stripeViewModelLazy: Lazy<StripeViewModel> = sharedViewModel()
    /** Search is shown on the daily routine tab only; no search screen is in the code yet. */
    var showSearch = false
        private set

    private lateinit var drawerToggle: HomeDrawerToggle
    private var navigationClickListener: View.OnClickListener? = null
    private var showMenu = true
    private val disposables = CompositeDisposable()
    /** The bus's strings, heard while a screen of the activity (the check-up) covers this one too. */
    private val stringDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Strings ("renew", "selfie_tracker_root", ...) come on the bus
        stringDisposables.add(EventBus.subject.filter { it is String }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomePageSelectionListener(this)::accept))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The activity's bar, so that the tab screens' option menus (the community post's "Post") show in it
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar!!.title = ""
        val drawerLayout = view.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawerToggle = HomeDrawerToggle(this, requireActivity(), drawerLayout, toolbar)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }

        val menu = view.findViewById<NavigationView>(R.id.navigationView).menu
        menu.findItem(R.id.drawer_account).setOnMenuItemClickListener(HomeMenuItemClickListener(this))
        menu.findItem(R.id.drawer_my_routine).setOnMenuItemClickListener(HomePageMenuClickListener(this))
        menu.findItem(R.id.drawer_custom_kit).setOnMenuItemClickListener(HomePageMenuItemClickListener(this))
        menu.findItem(R.id.drawer_our_mission).setOnMenuItemClickListener(HomePageDrawerMenuListener(this))
        menu.findItem(R.id.drawer_help_center).setOnMenuItemClickListener(HelpCenterMenuListener(this))
        menu.findItem(R.id.drawer_shipments).setOnMenuItemClickListener(ShipmentsMenuClickListener(this))
        menu.findItem(R.id.drawer_chat).setOnMenuItemClickListener(ChatSupportMenuListener(this))
        menu.findItem(R.id.drawer_privacy).setOnMenuItemClickListener(PrivacyMenuClickListener(this))
        menu.findItem(R.id.drawer_terms).setOnMenuItemClickListener(TermsMenuClickListener(this))
        menuLog = menu.findItem(R.id.drawer_log)
        menuLog.setOnMenuItemClickListener(LogMenuItemClickListener(this))

        val navHostFragment = childFragmentManager.findFragmentById(R.id.home_fragment_nav_host) as NavHostFragment
        childNavController = navHostFragment.navController
        view.findViewById<BottomNavigationView>(R.id.bottomNavigationView).setupWithNavController(childNavController)
        childNavController.addOnDestinationChangedListener(HomeNavigationListener(this))
        (activity as? HomePageNavListener)?.onNavControllerReady(childNavController)

        homePageViewModel.user.observe(viewLifecycleOwner) { user = it }
        // The link the activity was started with is followed once the member is read
        homePageViewModel.user.observe(viewLifecycleOwner, HomePageDeepLinkObserver(this))
        // The shop's product taps and the log camera's selfie (on to the check-up) come on the bus
        disposables.add(EventBus.subject.filter { it is SelfieEvent }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomePageDelayedHandler(this)::accept))
        disposables.add(EventBus.subject.filter { it is LorraTroProductTable }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomePageProductConsumer(this)::accept))
    }

    /**
     * Back from a saved check-up ("selfie_tracker"): the tracker tab, which celebrates it; else
     * the next instruction, shown over the daily routine tab; answered, it is not asked again.
     */
    override fun onResume() {
        super.onResume()
        // Added after the activity's own back callback, which each of its starts adds again: so this one is asked first
        backPressedCallback!!.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
        if (pendingDestination == "selfie_tracker") {
            pendingDestination = null
            requireView().post(HomeTrackerTabRunnable(this))
            return
        }
        if (childNavController.currentDestination?.id != R.id.bottom_daily_routine) return
        val instructions = homePageViewModel.instructionsManager
        instructions.promptsType?.let {
            EventBus.post(InstructionDialogModel(it) { model, _ -> instructions.lockInstructionAfterShown(model.instruction) })
        }
    }

    override fun onDestroy() {
        stringDisposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The toolbar as a tab shows it: visible, without the progress gallery's back icon. */
    fun resetToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.backIcon).visibility = View.GONE
    }

    /** The bottom bar back in place after the check-up screen slid it away. */
    fun resetLayout() {
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).clearAnimation()
    }

    fun setShowSearch(show: Boolean) {
        showSearch = show
    }

    /** The drawer's menu button, and the drawer itself, only where the menu is shown. */
    fun setShowMenu(show: Boolean) {
        showMenu = show
        requireView().findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(
            if (show) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
        updateNavigationIcon()
    }

    fun setTitle(title: String?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = title ?: ""
    }

    /** A listener puts a back arrow in the toolbar where the menu button is not shown. */
    fun setNavigationClickListener(listener: View.OnClickListener?) {
        navigationClickListener = listener
        updateNavigationIcon()
    }

    private fun updateNavigationIcon() {
        drawerToggle.isDrawerIndicatorEnabled = showMenu
        drawerToggle.toolbarNavigationClickListener = navigationClickListener
        if (!showMenu) {
            requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon =
                if (navigationClickListener != null) ContextCompat.getDrawable(requireContext(), R.drawable.ic_back) else null
        }
    }

    /** A product from the shop or a link: its detail, full screen in the child graph. */
    fun showProduct(product: LorraTroProductTable?) {
        if (product == null) return
        childNavController.navigate(ActionHomePageFragmentToProductDetailFragment2(product, null))
    }
}
