/*
 * Collects name, email and password for registration and checks them when the register button is
 * clicked. It then sends a parameter map, including the questionnaire answers, through an
 * ApiErrorViewModel shared with the activity. In onCreate, observers are attached with the
 * fragment as owner. They watch the stored questionnaire, the registration response, the stored
 * user and the error message, and each receives the fragment. questionnaireTable must be assigned
 * before a valid submission; otherwise reading it in onClick throws. userAccount holds the form
 * values while the request is made, and the error dialog action clears its server fields.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppPrefs
import app.core.LoadingDialog
import app.listeners.getTrimmedText
import app.ui.listeners.BackstackLoggingFragment
import app.analysis.registration.callbacks.ContinueWithEmailQuestionnaireObserver
import app.analysis.registration.callbacks.ContinueWithEmailRegistrationObserver
import app.analysis.registration.callbacks.ContinueWithEmailTableObserver
import app.analysis.registration.callbacks.EmailErrorObserver
import app.analysis.registration.callbacks.ShowKeyboardRunnable
import app.common.ui.getAndroidId
import app.listeners.validEmail
import app.listeners.validPassword
import app.viewmodel.ApiErrorViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class ContinueWithEmailFragment : BackstackLoggingFragment(),  View.OnClickListener, KoinComponent {

    val viewModel: ApiErrorViewModel by sharedViewModel()
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var questionnaireTable: QuestionnaireTable
    /**
     * Starts with empty placeholder values. onClick and onViewStateRestored fill in full_name,
     * email and isRegistered. ContinueWithEmailRegistrationErrorAction resets id, token and
     * country_code.
     */
    var userAccount = UserAccountTable(null, null, null, null, null, false, null, null, null, 0, "", "",
        "", 0, null, null, null, null)

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment, not viewLifecycleOwner, as owner. They last for the
        // fragment's whole life, survive view re-creation, and are attached once per onCreate.
        viewModel.appRepository.questionnaireTable.observe(this, ContinueWithEmailQuestionnaireObserver(this))
        viewModel.apiRepository.userAccountResponse.observe(this,ContinueWithEmailRegistrationObserver(this))
         viewModel.appRepository.user.observe(this, ContinueWithEmailTableObserver(this))
         viewModel.errorMessage.observe(this,EmailErrorObserver(this))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_continue_with_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         val button = requireView().findViewById<TextView>(R.id.register)
         button.setOnClickListener(this)

        val editName = requireView().findViewById<EditText>(R.id.name)
        if (editName != null) {
                // Runs ShowKeyboardRunnable 200 ms later on the name field. If the name view is
                // missing, this step is skipped.
                editName.postDelayed(ShowKeyboardRunnable(this), 200)
        }
        EventTracker.instance.trackEvent("got To register with email Page", null)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.register -> {
                 // Hide the soft keyboard before validating the form
                 val activity: Activity = requireActivity()
                 val inputManager: InputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                 // When nothing has focus, a new View stands in so the call always has a view to
                 // read the token from.
                 inputManager.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken, 0
                )
                 val email = requireView().findViewById<EditText>(R.id.email)
                // All three checks run before the combined test. An empty name therefore still
                // gets its error even when the email is also invalid.
                var isValidEmail = email.validEmail
                 val editName = requireView().findViewById<EditText>(R.id.name)
                var isValidName = false


                // Checks the untrimmed length, so a name of only spaces passes. Trimming and
                // splitting it then gives [""], which sends first_name "" and last_name "".
                if(editName.text.toString().count() > 0) {
                    isValidName = true
                } else {
                    editName.error = "Invalid name"
                }
                 val password =  requireView().findViewById<EditText>(R.id.password)

                var isValidPassword = password.validPassword

                if(isValidEmail && isValidName && isValidPassword) {
                     // full_name keeps the text exactly as typed, while email is trimmed.
                     userAccount.full_name = editName.text.toString()
                    userAccount.email = email.getTrimmedText()
                    userAccount.isRegistered = true

                     val params = LorraTroParams()
                     // Splits on runs of whitespace after trimming. "Ann Lee Smith" sends first "Ann"
                     // and last "Lee Smith". "Ann" sends last_name "".
                     val fullNameArray = editName.text.trim().split(Regex("\\s+"))
                     // The name parts are also stored on the shared view model. secondText is
                     // assigned only when the name has more than one word.
                     viewModel.firstText = fullNameArray[0]
                    params.put("first_name", viewModel.firstText)
                    if(fullNameArray.size > 1) {
                         viewModel.secondText = fullNameArray.drop(1).joinToString(" ")
                        params.put("last_name", viewModel.secondText)
                    } else {
                        params.put("last_name","")
                    }
                    params.put("email", email.getTrimmedText())
                    params.put("password", password.getTrimmedText())
                    params.put("device_id", getAndroidId())
                     // The kit variation number comes from the questionnaire and is logged at
                     // debug level before it is sent.
                     val pkid = questionnaireTable.getKitVariationNumber()
                    Timber.d("====> kitVariationNumber $pkid")
                    params.put("kit_variation_number", pkid)
                     // Reads "adjust_network" from the private "LORRATRO" preferences. When the
                     // key is absent, the default is an empty string.
                     val settings =  AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
                     val adjustNetworkId: String = settings.getString("adjust_network", "")!!
                    params.put("adjust_network", adjustNetworkId)
                    params.put("registered", true)
                    // Adds the questionnaire answers into the same params map that holds the
                    // account fields.
                    params.addQuestionnaire(questionnaireTable)
                    val frameLayout = requireView().findViewById<FrameLayout>(R.id.continueWithEmail)
                    // The container turns white before the loading dialog appears.
                    frameLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    LoadingDialog.instance?.show(requireContext())
                     // The request goes out only when all three checks pass. What the repository
                     // publishes next is handled by the observers attached in onCreate.
                     viewModel.apiRepository.registerUserAccount(params)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
         // Runs after the framework has restored the EditText contents, so userAccount takes the
         // restored name and trimmed email.
         val editTextName = requireView().findViewById<EditText>(R.id.name)
        userAccount.full_name = editTextName?.text.toString()
         val email = requireView().findViewById<EditText>(R.id.email)
        userAccount.email = email?.getTrimmedText()
        userAccount.isRegistered = true
    }


}
