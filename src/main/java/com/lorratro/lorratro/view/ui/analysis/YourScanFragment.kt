/*
 * Shows the selfie held by the view model and a button that either sends the questionnaire to the
 * user's account or leads to registration. In onCreate, navigation arguments, when present, set
 * the view model's selfie state before saveSelfie runs. Three observers are then registered on
 * repository LiveData, each given this fragment. In onViewCreated the button is wired and the
 * bitmap displayed. Clicking the button checks for a user token: with one, updateQuestionnaire
 * shows a loading dialog and calls updateUser; without one, the app navigates to the registration
 * screen.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.listeners.navigateWithDirections
import app.core.LoadingDialog
import app.ui.listeners.BackstackLoggingFragment
import app.analysis.registration.callbacks.QuestionnaireObserver
import app.analysis.registration.callbacks.QuestionnaireUpdateObserver
import app.analysis.registration.callbacks.ScanFragmentArgs
import app.analysis.registration.callbacks.UserAccountObserver
import app.viewmodel.YourScanViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class YourScanFragment : BackstackLoggingFragment(), View.OnClickListener, KoinComponent {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Resolved lazily by Koin on first access and scoped to this fragment.
     */
    val viewModel: YourScanViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_your_scan, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the selfie state is left unchanged and saveSelfie is not called, but
        // the observers below are still registered.
        if (arguments != null) {
            val args = getNavArgs()
            val severity = args.severity
            Timber.d("severity: $severity")
            viewModel.selfieState = severity
            viewModel.saveSelfie()
        }

        // Registered in onCreate with the fragment as lifecycle owner, so each observer is added
        // once per fragment instance. It receives updates only while the fragment is at least
        // started and is removed when the fragment is destroyed.
        viewModel.apiRepository.userUpdateResponse.observe(
            this,
            QuestionnaireUpdateObserver(
                this
            )
        )
        viewModel.appRepository.questionnaireTable.observe(this,
            QuestionnaireObserver(
                this
            )
        )
        viewModel.appRepository.user.observe(this,
            UserAccountObserver(
                this
            )
        )

    }

    private fun getNavArgs() =
        ScanFragmentArgs.fromBundle(requireArguments())

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btnGetYourAnalysis).setOnClickListener(this)
        // Shows whatever bitmap the view model holds at this moment; a null bitmap leaves the view
        // empty.
        requireView().findViewById<ImageView>(R.id.iv_your_scan).setImageBitmap(viewModel.selfieBitmap)
    }

    override fun onClick(v: View?) {
        // The !! throws if this is ever called with a null view.
        when (v!!.id) {
            R.id.btnGetYourAnalysis -> {
                // A null user and a user with a null token both take the registration branch.
                if (viewModel.user?.token != null) {
                    updateQuestionnaire()
                } else {
                    val directions = ActionOnlyNavDirections(R.id.action_yourScanFragment_to_registerToGetAnalysisFragment)
                    activity?.let {
                        // Nothing navigates if the fragment is not attached to an activity.
                        Navigation.findNavController(it, R.id.nav_host_fragment).navigateWithDirections(R.id.yourScanFragment, directions)
                    }
                }
            }
        }
    }

    fun updateQuestionnaire() {
        Timber.d("===> updateQuestionnaire:")
        // Creates the shared LoadingDialog the first time any caller needs it; later calls reuse
        // that same instance.
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        // context!! throws if the fragment is detached when the button is handled.
        LoadingDialog.instance?.show(context!!)
        // When the questionnaire is null, no event is sent and no request is made.
        viewModel.questionnaire?.let {
            EventTracker.sendQuestionnaireDataToMixpanel(it)
            val vm = viewModel
            // Sends the questionnaire answers to the user's account
            if (vm.questionnaire != null && vm.user != null) {
                val params = LorraTroParams()
                params.addQuestionnaire(vm.questionnaire!!)
                val kitVariationNumber = vm.questionnaire!!.getKitVariationNumber()
                Timber.d("===> kitVairationNumber: $kitVariationNumber")
                // The kit variation number is computed from the questionnaire and sent under
                // kit_variation_number alongside the questionnaire data.
                params.put("kit_variation_number", kitVariationNumber)
                // The result arrives through apiRepository.userUpdateResponse, which is observed
                // in onCreate by QuestionnaireUpdateObserver.
                vm.apiRepository.updateUser(vm.user!!.id, params)
            }
        }
    }

}
