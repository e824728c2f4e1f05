/*
 * Renders the account settings screen from the current user held in an activity-shared
 * ApiAppViewModel, showing the next shipping or billing date and switching the subscription
 * buttons. Clicks on edit email, logout and chat are handled in onClick, and other buttons use
 * separate listener classes. onCreate sets up Google Pay through StripeViewModel, forwards Intent
 * items from EventBus on the main thread to AccountIntentCallback, and observes subscription
 * status. onStart refreshes that status, and onDestroy disposes the bus subscription.
 */
package com.lorratro.lorratro.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.EventBus
import app.core.LogBuffer
import app.listeners.formatNextShipment
import app.listeners.identifyIntercomUser
import app.listeners.navigateWithDirections
import app.listeners.showToast
import app.ui.listeners.AccountEditClickListener
import app.ui.listeners.AccountIntentCallback
import app.ui.listeners.AccountMembershipClickListener
import app.ui.listeners.AccountNavClickListener
import app.ui.listeners.AccountPaymentClickListener
import app.ui.listeners.AccountRenewClickListener
import app.ui.listeners.AccountShippingDateClickListener
import app.ui.listeners.AccountSubscriptionObserver
import app.ui.listeners.AccountToggleObserver
import app.ui.listeners.AccountUserObserver
import app.viewmodel.ApiAppViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorratro.lorratro.BuildConfig
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.viewmodel.StripeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountFragment : Fragment(), View.OnClickListener {
    val accountViewModel by sharedViewModel<ApiAppViewModel>()
    val stripeViewModel by sharedViewModel<StripeViewModel>()
    /**
     * Read by the logout confirmation and the chat click, so it must be assigned before either
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var user: UserAccountTable
    /**
     * These getters look the view up again on every access through requireView, so they only work
     * while the fragment has a view and throw IllegalStateException otherwise.
     */
    private val nextShippingAndBillingDate get() = requireView().findViewById<TextView>(R.id.nextShippingAndBillingDate)
    private val changeNextShippingDate get() = requireView().findViewById<View>(R.id.changeNextShippingDate)
    private val renewYourMembership get() = requireView().findViewById<View>(R.id.renewYourMembership)
    private val manageYourPlan get() = requireView().findViewById<View>(R.id.manageYourPlan)
    private val logout get() = requireView().findViewById<View>(R.id.logout)
    /**
     * Set in onCreate and disposed in onDestroy; it stays null if onCreate has not subscribed.
     */
    var subscription: Disposable? = null
    fun updateNextShippingDate() {
        // Null when there is no current user or when formatNextShipment yields null, and either
        // case hides the text below.
        val shippingDate =
            accountViewModel.currentUser?.run { this.formatNextShipment } ?: run { null }
        val shippingDateString =
            if (accountViewModel.currentUser == null || shippingDate == null) {
                ""
            } else {
                // contentEquals is an exact, case-sensitive match; for that plan a formatted date
                // X gives "Your next shipping date is X", and any other plan gives "Your next
                // shipping and billing date is X".
                val billingNotice = if (accountViewModel.currentUser!!.planDuration.contentEquals("monthly subscription with quarterly shipments")) {
                    "Your next shipping date is "
                } else {
                    "Your next shipping and billing date is "
                }
                billingNotice + shippingDate
            }
        // An empty string hides the TextView entirely instead of showing a blank line.
        nextShippingAndBillingDate.visibility =
            if (shippingDateString.isEmpty()) View.GONE else View.VISIBLE
        nextShippingAndBillingDate.text = shippingDateString
    }

    fun updateSubscriptionButtons() {
        // A null user counts as not subscribed, so the renew button shows.
        if (accountViewModel.currentUser?.subscribed == true) {
            changeNextShippingDate.visibility = View.VISIBLE
            renewYourMembership.visibility = View.GONE
            manageYourPlan.visibility = View.VISIBLE
        } else {
            changeNextShippingDate.visibility = View.GONE
            renewYourMembership.visibility = View.VISIBLE
            manageYourPlan.visibility = View.GONE
        }
        // Runs after the branch above and overrides it, so subscribed users on the
        // quarterly-shipment plan never see the change-date button.
        if (accountViewModel.currentUser?.subscribed == true && accountViewModel.currentUser!!.planDuration.contentEquals("monthly subscription with quarterly shipments")) {
            changeNextShippingDate.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // A null view throws NullPointerException here; ids other than the three below fall
        // through with no action.
        when (view!!.id) {
            R.id.editEmail -> {
                EventTracker.instance.trackEvent("clicked on edit email address", null)
                findNavController().navigateWithDirections(
                    R.id.accountFragment,
                    AccountFragmentDirections.actionAccountFragmentToEditEmailFragment()
                )
            }
            R.id.logout -> {
                // The event is tracked on the first tap, before the user confirms or cancels.
                EventTracker.instance.trackEvent("logged out", null)

                MaterialDialog(logout.context).show {
                    title(text = getString(R.string.logout))
                    message(text = getString(R.string.are_you_sure))
                    positiveButton(text = getString(R.string.ok)) {
                        // Only an explicit false shows the toast, and the logout data is sent
                        // whatever doLogout returns.
                        if (accountViewModel.doLogout() == false) showToast("Internet connection is needed to Logout.")
                        EventTracker.instance.sendUserLogoutDataToMixpanel(user)
                    }
                    // The empty handler just lets the dialog close.
                    negativeButton {}
                }
            }
            R.id.chat -> {
                EventTracker.instance.trackEvent("Chat support clicked", null)
                identifyIntercomUser(user)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line reads googlePay.
        stripeViewModel.setupGooglePay(this)
        stripeViewModel.googlePay.googlePayReady.observe(this, AccountToggleObserver(this))
        // If googlePayLiveData is null nothing is observed; otherwise every emission starts a
        // payment request with REQUEST_CODE, whatever the Boolean value.
        stripeViewModel.googlePayLiveData?.observe(
            this,
            Observer<Boolean> {
                stripeViewModel.requestGooglePayment(
                    requireActivity(),
                    REQUEST_CODE
                )
            }
        )
        // filter and map keep only Intent items, and observeOn hands them to the callback on the
        // main thread so it can touch views.
        subscription = EventBus.subject
            .filter(IntentFilter)
            .map(IntentUnwrapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AccountIntentCallback(this))
        // Uses the fragment as lifecycle owner, so this observer persists across view recreation.
        accountViewModel.subscriptionStatus.observe(
            this,
            AccountSubscriptionObserver(this)
        )
    }

    // Lets only Intent events from the bus through
    object IntentFilter : io.reactivex.functions.Predicate<Any> {
        override fun test(item: Any): Boolean {
            return item is Intent
        }
    }

    /**
     * The cast relies on IntentFilter having run first; any other item would throw
     * ClassCastException.
     */
    object IntentUnwrapper : io.reactivex.functions.Function<Any, Intent> {
        override fun apply(item: Any): Intent {
            return item as Intent
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered before the view exists, but tied to viewLifecycleOwner, so each new view gets
        // its own observer that ends with that view.
        accountViewModel.loadUserLiveData().observe(viewLifecycleOwner, AccountUserObserver(this))
        EventTracker.instance.trackEvent("GotToAccountSettingsPage", null)
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible; the result arrives through the
        // subscriptionStatus observer set up in onCreate.
        accountViewModel.refreshSubscriptionStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses whatever user is cached now, before the refreshed status from onStart arrives.
        updateSubscriptionButtons()
        view.findViewById<View>(R.id.editEmail).setOnClickListener(this)
        view.findViewById<View>(R.id.chat).setOnClickListener(this)
        logout.setOnClickListener(this)
        view.findViewById<View>(R.id.editShippingAddress).setOnClickListener(AccountEditClickListener(this))
        view.findViewById<View>(R.id.editPaymentDetails).setOnClickListener(AccountPaymentClickListener(this))
        view.findViewById<View>(R.id.closeAccountSettingsButton).setOnClickListener(AccountNavClickListener(this))
        changeNextShippingDate.setOnClickListener(AccountShippingDateClickListener(this))
        manageYourPlan.setOnClickListener(AccountMembershipClickListener(this))
        renewYourMembership.setOnClickListener(AccountRenewClickListener(this))
        LogBuffer.addLog(AccountFragment::class.java.simpleName)
        // Stores the whole log buffer as JSON under the "backstack" crash key, so crash reports
        // show the screens visited.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("backstack", Gson().toJson(LogBuffer.buffer))
        if (BuildConfig.BUILD_TYPE == "debug")
            view.findViewById<View>(R.id.buildType).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Safe-call disposal covers the case where no subscription was created.
        subscription?.dispose()
        super.onDestroy()
    }
    companion object {
        /**
         * Passed to requestGooglePayment so the payment result can be matched to this request.
         */
        const val REQUEST_CODE = 7000
    }

}
