/*
 * Asks the user to pick one of four acne severities, each of which has a help icon. Picking a
 * severity writes a capitalised label into questionnaireTable, saves it through the shared
 * QuestionnaireViewModel and moves on to the breakout triggers screen. Picking help puts a
 * lowercase key and the gender on the activity's intent and opens a help bottom sheet. The shared
 * data is observed with a DescribeAcneObserver while the view is alive.
 */
package com.lorratro.lorratro.view.ui.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.listeners.navigateSafely
import app.listeners.navigateWithDirections
import app.nav.scan.DescribeAcneObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class DescribeAcneFragment : Fragment(), KoinComponent, View.OnClickListener {
    /**
     * selectSeverity and showAcneTypeHelp both read this property, and this class never assigns
     * it. If either runs before something sets it, it throws UninitializedPropertyAccessException.
     */
    lateinit var questionnaireTable: QuestionnaireTable
    var navController: NavController? = null
    private val viewModel: QuestionnaireViewModel by sharedViewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_describe_acne, container, false)
        viewModel.questionnaireData().observe(viewLifecycleOwner, DescribeAcneObserver(this))
        return view
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun showAcneTypeHelp(acneType: String) {
        // ActionOnlyNavDirections carry no arguments, so acneType and gender reach the destination
        // only through the activity's intent. That intent outlives this fragment and keeps the
        // last values written.
        val acneTypeHelpDirection =
                ActionOnlyNavDirections(R.id.action_describeAcneFragment_to_acneTypeHelpBottomSheetDialog)
        activity?.intent?.putExtra("acneType", acneType)
        activity?.intent?.putExtra("gender", questionnaireTable.gender)
        activity?.let {
            // Navigation goes through the activity's nav_host_fragment controller rather than
            // navController, with describeAcneFragment passed as the expected current destination.
            // Nothing happens if the fragment has no activity.
            it.findNavController(R.id.nav_host_fragment)
                    .navigateWithDirections(R.id.describeAcneFragment, acneTypeHelpDirection)
        }
    }

    fun selectSeverity(severity: String) {
        // The table is updated and saved before navigating. For example, tapping mild stores
        // "Mild" and passes that same table object to updateQuestionnaire.
        questionnaireTable.acneSeverity = severity
        viewModel.updateQuestionnaire(questionnaireTable)
        // navController!! relies on onViewCreated having set it. That holds because the click
        // listeners are attached there after the assignment.
        navController!!.navigateSafely(R.id.describeAcneFragment, R.id.action_describeAcneFragment_to_triggerBreakoutsFragment)
        SoundUtils.playButtonClick(context!!)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onClick(view: View?) {
        // Severity labels are capitalised ("Blackheads", "Mild"), while help keys are lowercase
        // ("blackheads", "mild"). Any other id does nothing.
        when (view!!.id) {
            R.id.onlyBlackheads -> selectSeverity("Blackheads")
            R.id.mild -> selectSeverity("Mild")
            R.id.moderate -> selectSeverity("Moderate")
            R.id.severe -> selectSeverity("Severe")
            R.id.blackheadsHelp -> showAcneTypeHelp("blackheads")
            R.id.mildHelp -> showAcneTypeHelp("mild")
            R.id.moderateHelp -> showAcneTypeHelp("moderate")
            R.id.severeHelp -> showAcneTypeHelp("severe")

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        requireView().findViewById<ImageView>(R.id.onlyBlackheads).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mild).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.moderate).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.severe).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.blackheadsHelp).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mildHelp).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.moderateHelp).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.severeHelp).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_back_blackheads_male).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_back_blackheads_female).setOnClickListener(this)
        requireView().findViewById<ProgressBar>(R.id.pb_describe_acne).progress = 64

    }
}
