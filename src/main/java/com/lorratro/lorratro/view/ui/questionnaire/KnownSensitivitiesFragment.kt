/*
 * Shows the known-sensitivities step of the questionnaire, with three toggles and a next button
 * that all go through one click handler. Each toggle flips one boolean on questionnaireTable and
 * then writes the whole row back through the activity-shared QuestionnaireViewModel. The
 * questionnaire LiveData is observed by a KnownSensitivitiesObserver, which is handed this
 * fragment. The next button moves on to the skin-analysis step, and every handled click plays a
 * button sound.
 */
package com.lorratro.lorratro.view.ui.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController

import app.listeners.navigateSafely
import app.nav.scan.KnownSensitivitiesObserver

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class KnownSensitivitiesFragment : Fragment(), KoinComponent, View.OnClickListener {

    private var navController: NavController? = null
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so the questionnaire
     * steps read and write the same instance.
     */
    private val viewModel by sharedViewModel<QuestionnaireViewModel>()
    /**
     * Must be assigned before any toggle is tapped, because reading a lateinit property earlier
     * throws UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var questionnaireTable: QuestionnaireTable

    companion object {
        const val initialIndex = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_known_sensitivities, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the listeners below are attached, so onClick can dereference it with !!.
        navController = view.findNavController()
        requireView().findViewById<TextView>(R.id.adapalene).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.retinoicAcid).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.benzoyl).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.next).setOnClickListener(this)
        // A fixed progress value for this step, not one computed from its position.
        requireView().findViewById<ProgressBar>(R.id.pb_known_sensitivities).progress = 96

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a fresh
        // one is added each time the view is recreated.
        viewModel.getQuestionnaire().observe(viewLifecycleOwner, KnownSensitivitiesObserver(this))
        EventTracker.trackEvent("got_to_known_sensitivities_question", null)
    }

    override fun onClick(v: View?) {
        // Only the four ids registered in onViewCreated reach here; any other id matches no branch
        // and has no effect.
        when (v!!.id) {
            R.id.next -> {
                navController!!.navigateSafely(R.id.knownSensitivitiesFragment, R.id.action_knownSensitivitiesFragment_to_analyzeSkinFragment)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.adapalene -> {
                // A second tap on the same item restores the earlier value (false to true to
                // false), and each tap saves the full table, not just the changed field.
                questionnaireTable.adapaleneSensitive = !questionnaireTable.adapaleneSensitive
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.benzoyl -> {
                questionnaireTable.benzoylPeroxideSensitive = !questionnaireTable.benzoylPeroxideSensitive
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.retinoicAcid -> {
                questionnaireTable.retinoicSensitive = !questionnaireTable.retinoicSensitive
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wraps the token in an AdjustEvent and sends it through the Adjust SDK.
     */
    fun trackAdjustEvent(eventToken: String) {
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

}
