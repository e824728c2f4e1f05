/*
 * Registration screen that offers email, Facebook and Google sign-up, plus links to terms, privacy
 * and login. A Facebook login fetches the profile through a Graph request. Its callbacks turn that
 * profile and the token into UserFacebookParams with buildFacebookParams and send them through the
 * shared OnboardingViewModel. Observers on the view model's LiveData pass responses, the
 * questionnaire, the saved user and errors to helper callbacks. On success,
 * handleRegistrationSuccess fills userAccountTable, reports events and saves the user. Several
 * helpers read and write viewModel, userAccountTable and questionnaireTable directly, so these
 * stay public.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation

import app.core.AppPrefs
import app.core.EventBus
import app.core.PrefsEditor
import app.listeners.md5Hash
import app.listeners.navigateWithDirections
import app.auth.google.GoogleSignInContract
import app.common.ui.getAndroidId
import app.ui.listeners.BackstackLoggingFragment
import app.analysis.registration.callbacks.ActionRegisterToLoginSheet
import app.analysis.registration.callbacks.FacebookGraphCallback
import app.analysis.registration.callbacks.FacebookLoginClickListener
import app.analysis.registration.callbacks.FacebookRegistrationObserver
import app.analysis.registration.callbacks.GoogleSignInResultCallback
import app.analysis.registration.callbacks.RegisterQuestionnaireObserver
import app.analysis.registration.callbacks.RegistrationErrorObserver
import app.analysis.registration.callbacks.RegistrationObserver
import app.viewmodel.OnboardingViewModel

import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class RegisterToGetAnalysisFragment : BackstackLoggingFragment(), View.OnClickListener, KoinComponent {


    /**
     * This must be assigned before buildFacebookParams or handleRegistrationSuccess runs, or the
     * lateinit access throws.
     */
    lateinit var questionnaireTable: QuestionnaireTable
    /**
     * Starts empty and is filled in step by step: the email from the dialog, then the id, token,
     * country code and registered flag once the server responds.
     */
    var userAccountTable = UserAccountTable(null, null, null, null, null, false, null, null, null, 0, "", "",
            "", 0, null, null, null, null)
    /**
     * Carries Facebook login results from onActivityResult to the LoginButton callback registered
     * in onViewCreated.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Scoped to the activity through Koin, so other onboarding screens share the same LiveData and
     * state.
     */
    val viewModel: OnboardingViewModel by sharedViewModel()




    /**
     * Builds the Facebook registration request from the Graph "me" JSON and the access token. It
     * throws JSONException if "name" or "id" is missing.
     */
    fun buildFacebookParams(obj: JSONObject, token: AccessToken): UserFacebookParams {
        val params = UserFacebookParams()

        // Everything before the first space becomes the first name: "Ann Marie Lee" gives "Ann".
        params["first_name"] = obj.getString("name").split(" ")[0]
        // Only the first space splits the name, so "Ann Marie Lee" gives a last name of "Marie
        // Lee", while a one-word name gives "".
        params["last_name"] = if (obj.getString("name").split(" ").size > 1) obj.getString("name").split(" ", limit = 2)[1] else ""
        if (obj.has("email"))
            params["email"] = obj.getString("email")

        // The password is derived from the Facebook token as its MD5 hash, and the raw token is
        // also sent.
        params["password"] = token.token.md5Hash()
        params["facebook_token"] = token.token
        params["facebook_id"] = obj.getString("id")
        params["device_id"] = getAndroidId()
        params["kit_variation_number"] = questionnaireTable.getKitVariationNumber()
        val adjustNetwork = PrefsEditor(AppPrefs.context, "LORRATRO").getString("adjust_network", "")
        // The !! throws if the stored preference comes back as null.
        params["adjust_network"] = adjustNetwork!!
        // The questionnaire answers travel in the same request, so questionnaireTable must already
        // be loaded.
        params.addQuestionnaire(questionnaireTable)
        return params
    }


    /**
     * Shared by the Google path and the helpers. It reports the registration, copies the server
     * identity onto userAccountTable, posts it for the Stripe session and saves it through the
     * view model.
     */
    fun handleRegistrationSuccess(userAccountResponse: UserAccountResponse, signUpMethod: SignUpMethod) {
        Timber.i("Registration success: userAccountResponse ==> ${userAccountResponse.id}")
        EventTracker.instance.apply {
            setMixpanelIdentity()
            // The event includes the email already stored on the table, which may still be null
            // for some methods.
            trackEvent("Registered", mapOf("method" to signUpMethod.label, "email" to userAccountTable.email))
            trackAdjustEvent("ADJUST_REGISTERED_EVENT_TOKEN")
        }.run {
            // The fields are set before the EventBus post and saveUser, so both see the id, token
            // and registered flag.
            userAccountTable.id = userAccountResponse.id

            userAccountTable.token = userAccountResponse.token
            userAccountTable.country_code = userAccountResponse.country_code
            userAccountTable.isRegistered = true

            EventBus.post(StripeSessionEvent(userAccountTable))

            setCrashlyticsUser(
                    userAccountResponse.id.toString(),
                    userAccountResponse.fullName,
                    userAccountResponse.email, null
            )
            sendUserRegistrationDataToMixpanel(userAccountTable, questionnaireTable)
        }

        // The save runs after the tracking block, so it stores the fully updated table.
        viewModel.saveUser(userAccountTable)
    }

    /**
     * Each navigation branch returns early if the fragment is detached from its activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.continueWithEmail -> {

                Navigation.findNavController(activity ?: return, R.id.nav_host_fragment).navigateWithDirections(R.id.registerToGetAnalysisFragment,
                        ActionOnlyNavDirections(R.id.action_registerToGetAnalysisFragment_to_continueWithEmailFragment)
                )
            }

            R.id.termsOfUse -> Navigation.findNavController(activity
                    ?: return, R.id.nav_host_fragment).navigateWithDirections(R.id.registerToGetAnalysisFragment,
                    ActionOnlyNavDirections(R.id.action_registerToGetAnalysisFragment_to_termsAndConditionsBottomSheet)
            )
            R.id.privacyPolicy -> Navigation.findNavController(activity
                    ?: return, R.id.nav_host_fragment).navigateWithDirections(R.id.registerToGetAnalysisFragment,
                    ActionOnlyNavDirections(R.id.action_registerToGetAnalysisFragment_to_privacyBottomSheetDialog)
            )
            R.id.alreadyHaveAccount -> Navigation.findNavController(activity
                    ?: return, R.id.nav_host_fragment).navigateWithDirections(R.id.registerToGetAnalysisFragment,
                    ActionRegisterToLoginSheet(null).apply {
                        // The source value travels with the login sheet's arguments.
                        arguments.put("source", 102)
                    })
            // Starts the Google sign-in contract, and GoogleSignInResultCallback handles the
            // result.
            R.id.continue_with_google_button -> googleSignInLauncher.launch(null)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_register_to_get_analysis, container, false
        )

    }


    override fun onPause() {
        requireActivity().onBackPressedDispatcher
        super.onPause()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val continueWithFacebook = view.findViewById<LoginButton>(R.id.continueWithFacebook)
        // Tying the button to this fragment sends the login result back through this fragment's
        // onActivityResult.
        continueWithFacebook.apply {
            setReadPermissions(listOf("public_profile", "email"))
            fragment = this@RegisterToGetAnalysisFragment
        }

        // Taps on the surrounding parent view go to FacebookLoginClickListener.
        view.findViewById<View>(R.id.facebookParent).setOnClickListener(FacebookLoginClickListener(this))

        continueWithFacebook.registerCallback(callbackManager, object :
                FacebookCallback<LoginResult> {
            // On success, a Graph "me" request fetches the profile asynchronously, and
            // FacebookGraphCallback receives the result together with the login result.
            override fun onSuccess(loginResult: LoginResult?) {
                loginResult?.let {
                    val request = GraphRequest.newMeRequest(
                            it.accessToken, FacebookGraphCallback(this@RegisterToGetAnalysisFragment, it))
                    val parameters = Bundle()
                    // These are the fields that buildFacebookParams reads, along with the id.
                    parameters.putString("fields", "email, name")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }

            override fun onCancel() {
                // Logging out after a cancel leaves no partial Facebook session behind.
                LoginManager.getInstance().logOut()
            }

            // The SDK error is reported as an event and then shown in a plain dialog with an OK
            // button.
            override fun onError(error: FacebookException) {
                EventTracker.instance.trackEvent("facebook sdk error", mapOf("error" to error.message))
                val context = view.findViewById<FrameLayout>(R.id.registerToGetAnalysis).context
                val dialog = MaterialDialog(context)
                dialog.message(text = error.message)
                dialog.positiveButton(text = "OK") { }
                dialog.show()
            }
        })
        view.findViewById<TextView>(R.id.alreadyHaveAccount).setOnClickListener(this)

        view.findViewById<View>(R.id.continueWithEmail).setOnClickListener(this)
        view.findViewById<TextView>(R.id.termsOfUse).setOnClickListener(this)
        view.findViewById<TextView>(R.id.privacyPolicy).setOnClickListener(this)
        view.findViewById<View>(R.id.continue_with_google_button).setOnClickListener(this)

        /** observers */
        viewModel.userAccountResponse.observe(viewLifecycleOwner, FacebookRegistrationObserver(this))
        viewModel.asyncQuestionnaireTable.observe(viewLifecycleOwner, RegisterQuestionnaireObserver(this))
        viewModel.user.observe(viewLifecycleOwner, RegistrationObserver(this))

        viewModel.error.observe(viewLifecycleOwner, RegistrationErrorObserver(this))
        fun trackGotToRegistrationPage() {
            EventTracker.instance.trackEvent("got To Registration Page", null)
        }
        trackGotToRegistrationPage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onActivityResult(
            requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Without this forwarding, the Facebook callbacks registered in onViewCreated would never
        // fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    val googleSignInLauncher = registerForActivityResult(GoogleSignInContract(), GoogleSignInResultCallback(this))

    companion object {
        const val CODE = 0
    }


}
