package com.lorratro.lorratro.view.ui.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.AppPrefs
import app.core.EventBus
import app.core.PrefsEditor
import app.mobile.base.md5Hash
import app.mobile.base.navigateTo
import app.auth.google.GoogleSignInContract
import app.mobile.base.ui.common.getAndroidId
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

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable

import kotlinx.android.synthetic.main.fragment_register_to_get_analysis.*

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterToGetAnalysisFragment : BackstackLoggingFragment(), View.OnClickListener, j0.d.b.b.a {


    lateinit var questionnaireTable: QuestionnaireTable
    var userAccountTable = UserAccountTable(null, null, null, null, null, false, null, null, null, 0, "", "",
            "", 0, null, null, null, null)
    var callbackManager: b.b.g = b.b.z.c()

    val viewModel: OnboardingViewModel by sharedViewModel()




    fun buildFacebookParams(obj: JSONObject, token: AccessToken): UserFacebookParams {
        val params = UserFacebookParams()

        params["first_name"] = obj.getString("name").split(" ")[0]
        params["last_name"] = if (obj.getString("name").split(" ").size > 1) obj.getString("name").split(" ")[1] else ""
        if (obj.has("email"))
            params["email"] = obj.getString("email")

        params["password"] = token.token.md5Hash()
        params["facebook_token"] = token.token
        params["facebook_id"] = obj.getString("id")
        params["device_id"] = getAndroidId()
        params["kit_variation_number"] = questionnaireTable.kitVariationNumber
        val adjustNetwork = PrefsEditor(AppPrefs.context, "LORRATRO").getString("adjust_network", "")
        params["adjust_network"] = adjustNetwork!!
        params.addQuestionnaire(questionnaireTable)
        return params
    }


    fun handleRegistrationSuccess(userAccountResponse: UserAccountResponse, signUpMethod: SignUpMethod) {
        l0.a.a.d.f("Registration success: userAccountResponse ==> ${userAccountResponse.id}")
        EventTracker.instance.apply {
            setMixpanelIdentity()
            trackEvent("Registered", mapOf("method" to signUpMethod.value, "email" to userAccountTable.email))
            trackAdjustEvent("ADJUST_REGISTERED_EVENT_TOKEN")
        }.run {
            userAccountTable.id = userAccountResponse.id

            userAccountTable.token = userAccountResponse.token
            userAccountTable.country_code = userAccountResponse.country_code
            userAccountTable.registered = true

            EventBus.instance.post(StripeSessionEvent(userAccountTable))

            setCrashlyticsUser(
                    userAccountResponse.id.toString(),
                    userAccountResponse.fullName,
                    userAccountResponse.email, null
            )
            sendUserRegistrationDataToMixpanel(userAccountTable, questionnaireTable)
        }

        viewModel.saveUser(userAccountTable)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.continueWithEmail -> {

                androidx.fragment.R.animator.j(activity ?: return, R.id.nav_host_fragment).navigateTo(R.id.registerToGetAnalysisFragment,
                        e.y.b_2(R.id.action_registerToGetAnalysisFragment_to_continueWithEmailFragment)
                )
            }

            R.id.termsOfUse -> androidx.fragment.R.animator.j(activity
                    ?: return, R.id.nav_host_fragment).navigateTo(R.id.registerToGetAnalysisFragment,
                    e.y.b_2(R.id.action_registerToGetAnalysisFragment_to_termsAndConditionsBottomSheet)
            )
            R.id.privacyPolicy -> androidx.fragment.R.animator.j(activity
                    ?: return, R.id.nav_host_fragment).navigateTo(R.id.registerToGetAnalysisFragment,
                    e.y.b_2(R.id.action_registerToGetAnalysisFragment_to_privacyBottomSheetDialog)
            )
            R.id.alreadyHaveAccount -> androidx.fragment.R.animator.j(activity
                    ?: return, R.id.nav_host_fragment).navigateTo(R.id.registerToGetAnalysisFragment,
                    ActionRegisterToLoginSheet(null).apply {
                        arguments.put("source", 102)
                    })
            R.id.continue_with_google_button -> googleSignInLauncher.a(null, null)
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

        continueWithFacebook.apply {
            setReadPermissions(listOf("public_profile", "email"))
            fragment = this@RegisterToGetAnalysisFragment
        }

        facebookParent.setOnClickListener(FacebookLoginClickListener(this))

        continueWithFacebook.registerCallback(callbackManager, object :
                b.b.j<b.b.a0.m> {
            override fun b(loginResult: b.b.a0.m?) {
                loginResult?.let {
                    val request = GraphRequest.newMeRequest(
                            it.a_4, FacebookGraphCallback(this@RegisterToGetAnalysisFragment, it))
                    val parameters = Bundle()
                    parameters.putString("fields", "email, name")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }

            override fun a() {
                b.b.a0.l.a().h()
            }

            override fun c(error: FacebookException) {
                EventTracker.instance.trackEvent("facebook sdk error", mapOf("error" to error.message))
                val context = registerToGetAnalysis.context
                val dialog = b.a.a.c(context)
                b.a.a.c.a(dialog, null, error.message, null, 4)
                dialog.d(null, "OK") { }
                dialog.show()
            }
        })
        alreadyHaveAccount.setOnClickListener(this)

        continueWithEmail.setOnClickListener(this)
        termsOfUse.setOnClickListener(this)
        privacyPolicy.setOnClickListener(this)
        continue_with_google_button.setOnClickListener(this)

        /** observers */
        viewModel.userAccountResponse.observe(viewLifecycleOwner, RegistrationObserver(this))
        viewModel.asyncQuestionnaireTable.observe(viewLifecycleOwner, RegisterQuestionnaireObserver(this))
        viewModel.user.observe(viewLifecycleOwner, FacebookRegistrationObserver(this))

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
        callbackManager.a(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    val googleSignInLauncher = registerForActivityResult(GoogleSignInContract(), GoogleSignInResultCallback(this))

    companion object {
        const val CODE = 0
    }


}
