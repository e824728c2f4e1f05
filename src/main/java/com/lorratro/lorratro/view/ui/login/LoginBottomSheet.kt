/*
 * Runs the email, Facebook and Google log-in screen and routes the user once the log-in data is
 * stored. Clicks and SDK callbacks start a request, and the results come back through observers
 * attached in onCreate and through the handler classes, which call handleLoginResponse to save the
 * account and sometimes the questionnaire. The user and questionnaire observers set userFetched
 * and questionnaireFetched, and onResume sets resumedReady; navigateIfReady and navigateAfterLogin
 * route only when these flags line up. LoadingDialog.instance is a shared loader: it is created on
 * demand, shown when a request starts and hidden when routing.
 */
package com.lorratro.lorratro.view.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.launch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import app.core.AppPrefs
import app.core.LoadingDialog
import app.listeners.getTrimmedText
import app.listeners.hideKeyboard
import app.listeners.makeStatusBarTransparent
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import app.listeners.navigateSafely
import app.listeners.navigateWithDirections
import app.listeners.popBackStackIfAt
import app.listeners.validEmail
import app.listeners.validPassword
import app.auth.google.GoogleSignInContract
import app.login.listeners.FacebookGraphCallback
import app.login.listeners.FacebookLoginClickListener
import app.login.listeners.ForgetPasswordClickListener
import app.login.listeners.GoogleSignInObserver
import app.login.listeners.LoginResponseObserver
import app.login.listeners.LoginViewModel
import app.login.listeners.PasswordResetObserver
import app.login.listeners.QuestionnaireObserver
import app.login.listeners.StringMessageObserver
import app.login.listeners.UserAccountObserver
import app.ui.listeners.BackstackLoggingFragment
import com.lorratro.lorratro.view.ui.HomePageActivity

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Acts as its own click listener, so the close, login and Google buttons all end up in onClick.
 */
class LoginBottomSheet : BackstackLoggingFragment(), View.OnClickListener,
    KoinComponent {

    /**
     * Public so that the handler and observer classes, which receive this sheet, can reach the
     * repositories and live data it exposes.
     */
    val viewModel by viewModel<LoginViewModel>()
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; the sign-in outcome goes to GoogleSignInObserver, not to this
     * class.
     */
    private val googleSignInLauncher =
        registerForActivityResult(GoogleSignInContract(), GoogleSignInObserver(this))
    /**
     * Shared by the Facebook LoginButton callback registered in onViewCreated and by
     * onActivityResult, which feeds it the result that triggers that callback.
     */
    private var callbackManager = CallbackManager.Factory.create()

    /**
     * Lets routing go ahead without waiting for the questionnaire. It is set by
     * handleLoginResponse when the server sent no kit_variation_number, or by navigateIfReady
     * itself; navigateAfterLogin does nothing while it is false.
     */
    var pendingNavigation: Boolean = false
    /**
     * Set in onResume, so routing waits until the sheet has been resumed at least once; nothing
     * here resets it.
     */
    var resumedReady: Boolean = false
    // Set by the user and questionnaire observers once Room holds what the log-in stored
    var userFetched: Boolean = false
    /**
     * Companion to userFetched, for the questionnaire table.
     */
    var questionnaireFetched: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the result to the Facebook SDK first so that the LoginButton callback runs; the
        // super call still passes it on to the fragment's normal handling.
        callbackManager.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.makeStatusBarTransparent()
        arguments?.getInt("source")
        // The fragment itself is the lifecycle owner, not the view, so these observers outlive
        // view recreation. The user and questionnaire observers are attached again in onStart.
        viewModel.apiRepository.getLoginResponse().observe(this, LoginResponseObserver(this))
        viewModel.resetPasswordSuccess.observe(this, PasswordResetObserver(this))
        viewModel.questionnaireTable.observe(this, QuestionnaireObserver(this))
        viewModel.user.observe(this, UserAccountObserver(this))
        viewModel.errorMessage.observe(this, StringMessageObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView:")
        // Tracked each time the view is inflated, so coming back to the sheet after its view was
        // destroyed counts again.
        EventTracker.instance.trackEvent("login page", null)
        return inflater.inflate(R.layout.layout_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated:")

        // Asks Facebook for the profile and email permissions; setFragment makes the SDK start its
        // login from this fragment, so the result returns to onActivityResult here.
        requireView().findViewById<LoginButton>(R.id.facebookButton)
            .setReadPermissions(listOf("public_profile", "email"))
        requireView().findViewById<LoginButton>(R.id.facebookButton).setFragment(this)
        // A tap on the wrapper goes to FacebookLoginClickListener rather than to this class.
        requireView().findViewById<RelativeLayout>(R.id.facebookWrapper)
            .setOnClickListener(FacebookLoginClickListener(this))
        requireView().findViewById<LoginButton>(R.id.facebookButton).registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    // Nothing happens when the fragment has no activity or the SDK passed a null
                    // result.
                    activity?.let { a ->
                        loginResult?.also { lr ->
                            requireView().findViewById<CoordinatorLayout>(R.id.rootLogin)
                                .setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            // The shared loader is created on first use and stays up while the
                            // profile request runs.
                            if (LoadingDialog.instance == null) {
                                LoadingDialog.instance = LoadingDialog()
                            }
                            LoadingDialog.instance?.show(a)
                            // Fetches the signed-in user's email and name with the new access
                            // token; executeAsync returns at once, and FacebookGraphCallback later
                            // gets the reply together with the original LoginResult.
                            GraphRequest.newMeRequest(
                                lr.accessToken,
                                FacebookGraphCallback(
                                    lr,
                                    this@LoginBottomSheet
                                )
                            ).also { r ->
                                r.parameters = Bundle().apply {
                                    putString(
                                        "fields", "email, name"
                                    )
                                }
                                r.executeAsync()
                            }
                        }
                    }
                }

                override fun onCancel() {
                    // Clears any Facebook session the SDK may hold, so the next attempt starts
                    // fresh.
                    LoginManager.getInstance().logOut()
                }

                override fun onError(exception: FacebookException) {
                    // The error dialog appears only while the view exists and contains
                    // registerToGetAnalysis, whose context it uses; otherwise the error is neither
                    // shown nor tracked.
                    view?.findViewById<FrameLayout>(R.id.registerToGetAnalysis)?.let {
                        MaterialDialog(it.context).show {
                            EventTracker.instance.trackEvent(
                                "login error",
                                mapOf("error" to exception.message)
                            )
                            message(text = exception.message)
                            positiveButton(text = "OK") {}
                        }
                    }
                }
            })

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this@LoginBottomSheet)
        requireView().findViewById<TextView>(R.id.login).setOnClickListener(this@LoginBottomSheet)
        requireView().findViewById<RelativeLayout>(R.id.googleLoginButton)
            .setOnClickListener(this@LoginBottomSheet)
        // The forgot-password link has its own listener instead of going through onClick.
        requireView().findViewById<TextView>(R.id.forgotPassword)
            .setOnClickListener(ForgetPasswordClickListener(this))

        // Push the "forgot password" link down to 90% of the screen height
        requireView().findViewById<TextView>(R.id.forgotPassword).layoutParams =
            (requireView().findViewById<TextView>(R.id.forgotPassword).layoutParams as ConstraintLayout.LayoutParams).apply {
                // Example: a display 2000 pixels tall gives a top margin of (2000 * 0.9).toInt() =
                // 1800. The cast requires the context to be an Activity.
                topMargin = ((requireContext() as Activity).windowManager.defaultDisplay.let { d ->
                    val displayMetrics = DisplayMetrics()
                    d.getMetrics(displayMetrics)
                    displayMetrics.heightPixels.toFloat()
                } * 0.9f).toInt()
            }


    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps a single observer of each: the ones added in onCreate are dropped
        // before the new ones are attached.
        viewModel.user.removeObservers(this)
        viewModel.user.observe(this, UserAccountObserver(this))
        viewModel.questionnaireTable.removeObservers(this)
        viewModel.questionnaireTable.observe(this, QuestionnaireObserver(this))
    }

    override fun onStop() {
        // These two are attached again in onStart when the fragment starts again.
        viewModel.user.removeObservers(this)
        viewModel.questionnaireTable.removeObservers(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        val currentActivity = requireActivity()
        // The keyboard is hidden before any button is handled; when no view has focus, a new View
        // of the activity is used so the call has a window token to read.
        val imm = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(
            (currentActivity.currentFocus ?: View(currentActivity)).windowToken,
            0
        )

        val id = v?.id
        when (id) {
            R.id.close -> {
                activity?.let {
                    // Pops the sheet by passing its own destination id to popBackStackIfAt, the
                    // same call dismiss makes.
                    it.findNavController(R.id.nav_host_fragment).popBackStackIfAt(
                        R.id.loginBottomSheetDialog
                    )
                }
            }
            R.id.login -> {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(
                        requireView().findViewById<EditText>(R.id.email).windowToken,
                        0
                    )

                // Both validations are read before the test, so each getter runs even when the
                // first fails; if either is false, nothing else happens here.
                val emailIsValid = (requireView().findViewById<EditText>(R.id.email))
                    .validEmail
                val passwordIsValid = (requireView().findViewById<EditText>(R.id.password))
                    .validPassword
                if (emailIsValid && passwordIsValid) {
                    requireView().findViewById<CoordinatorLayout>(R.id.rootLogin)
                        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    if (LoadingDialog.instance == null) {
                        LoadingDialog.instance = LoadingDialog()
                    }
                    LoadingDialog.instance?.show(requireActivity())
                    // Sends the trimmed email and password; the reply arrives through the
                    // login-response live data observed in onCreate.
                    LorraTroParams().also { params ->
                        params["email"] = requireView().findViewById<EditText>(R.id.email)
                            .getTrimmedText()
                        params["password"] = requireView().findViewById<EditText>(R.id.password)
                            .getTrimmedText()
                        this@LoginBottomSheet.viewModel.apiRepository.doLogin(params)
                    }
                }
            }
            R.id.googleLoginButton -> {
                // The result reaches GoogleSignInObserver through the launcher registered above.
                googleSignInLauncher.launch()
            }
        }
    }

    fun navigateToGender() {
        // Creating the loader when it is missing means the !! below cannot fail, even if no
        // request showed it.
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        LoadingDialog.instance!!.hide()
        // navigateSafely receives the sheet's destination id together with the action to the
        // gender screen.
        findNavController().navigateSafely(
            R.id.loginBottomSheetDialog,
            R.id.action_loginBottomSheet_to_genderFragment
        )
    }

    fun navigateAfterLogin() {
        // All three must hold: resumedReady from onResume, pendingNavigation from navigateIfReady
        // or handleLoginResponse, and isResumed, so no navigation starts while the fragment is
        // paused or stopped. viewModel.user must hold a value, since the !! below throws
        // otherwise.
        if (resumedReady && pendingNavigation && isResumed) {
            // Counts as subscribed if the user is subscribed now or was before; a null
            // hasBeenSubscribedBefore counts as false.
            val isSubscribed = viewModel.user.value!!.subscribed ||
                    (viewModel.user.value?.hasBeenSubscribedBefore ?: false)
            // Routing: subscribed with the questionnaire completed opens HomePageActivity and
            // finishes this activity; not subscribed with it completed goes to the subscription
            // screen; any case where it is incomplete falls through to navigateToGender.
            if (isSubscribed) {
                if (viewModel.isQuestionnaireCompleted()) {
                    if (LoadingDialog.instance == null) {
                        LoadingDialog.instance = LoadingDialog()
                    }
                    LoadingDialog.instance!!.hide()
                    val intent = Intent(context, HomePageActivity::class.java)
                    activity?.startActivity(intent)
                    // Finishing takes the login activity off the back stack, so pressing back does
                    // not return here.
                    activity?.finish()
                    return
                }
            } else {
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.hide()
                if (viewModel.isQuestionnaireCompleted()) {
                    val directions =
                        ActionOnlyNavDirections(R.id.action_loginBottomSheetDialog_to_subscriptionFragment)
                    // Without an activity, routing stops here and does not fall back to the gender
                    // screen.
                    val currentActivity = activity ?: return
                    currentActivity.findNavController(R.id.nav_host_fragment).navigateWithDirections(
                        R.id.loginBottomSheetDialog,
                        directions
                    )
                    return
                }
            }
            navigateToGender()
        }
    }

    override fun onResume() {
        super.onResume()
        resumedReady = true
        navigateIfReady()
    }

    /**
     * Routes once the logged-in user is stored, and the questionnaire too when the server gave one
     * (handleLoginResponse sets pendingNavigation when it did not).
     */
    fun navigateIfReady() {
        // Example: a login response without kit_variation_number sets pendingNavigation, so the
        // first call after the user observer sets userFetched routes at once; a response with one
        // also waits for questionnaireFetched.
        if (userFetched && (questionnaireFetched || pendingNavigation)) {
            // Set here because navigateAfterLogin requires it, even when questionnaireFetched
            // alone let the check pass.
            pendingNavigation = true
            navigateAfterLogin()
        }
    }

    /** Closes the sheet: back to the screen that opened it. */
    fun dismiss() {
        activity?.findNavController(R.id.nav_host_fragment)?.popBackStackIfAt(R.id.loginBottomSheetDialog)
    }

    fun handleLoginResponse(it: LoginResponse) {
        // Records the login and then stores the account; storing it is what lets the user observer
        // set userFetched, which drives navigateIfReady.
        EventTracker.instance.sendUserLoginDataToMixpanel(it)

        viewModel.saveUserAccount(it.userAccount)

        // A kit_variation_number means the reply carries a questionnaire to store, so routing then
        // waits for questionnaireFetched; without one, pendingNavigation lets routing skip that
        // wait.
        if (it.kit_variation_number != null) {
            viewModel.appRepository.saveQuestionnaire(it.questionnaire)
            // Store the QR-scanned flag from the user's subscription history
            val status = it.userAccount.hasBeenSubscribedBefore ?: false
            val preferences = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean("QR_SCANNED", status)
            // commit writes synchronously, so the flag is saved before the method goes on.
            editor.commit()
        } else {
            pendingNavigation = true
        }

        activity?.also { a -> a.hideKeyboard(requireActivity()) }

        EventTracker.instance.trackAdjustEvent("ADJUST_LOGIN_EVENT_TOKEN")
    }
}
