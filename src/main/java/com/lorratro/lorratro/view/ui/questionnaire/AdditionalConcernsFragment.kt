/*
 * Shows the additional-concerns question as four toggleable options and a Next button, all routed
 * through one onClick. Each option tap flips one boolean on questionnaireTable and writes the
 * whole table back to the activity-scoped view model, so selections are saved as they are made.
 * Next only navigates to the special-concern step. onViewCreated stores the navigation controller
 * before it attaches any listener, which lets every click handler rely on it.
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
import app.listeners.navigateSafely
import app.nav.scan.AdditionalConcernsObserver
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class AdditionalConcernsFragment : Fragment(), View.OnClickListener, KoinComponent {
    private val viewModel: QuestionnaireViewModel by sharedViewModel()
    /**
     * Must be assigned before the first toggle; reading a lateinit property unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var questionnaireTable: QuestionnaireTable
    /**
     * Null until onViewCreated assigns it, which happens before the listeners are attached, so the
     * navController!! in onClick finds it set.
     */
    private var navController: NavController? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_additional_concerns, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onClick(view: View?) {
        // view!! throws on a null view, and ids not listed here are ignored.
        when (view!!.id) {
            R.id.tv_additional_concerns_body_acne -> {
                // Each tap flips the flag and saves the whole table, so a second tap on the same
                // option clears it; the four flags are independent, so any combination, including
                // none, can be chosen.
                questionnaireTable.bodyAcne = !questionnaireTable.bodyAcne
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }
            R.id.tv_additional_concerns_dark_spots -> {
                questionnaireTable.darkSpots = !questionnaireTable.darkSpots
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)

            }
            R.id.tv_additional_concerns_acne_scars -> {
                questionnaireTable.acneScars = !questionnaireTable.acneScars
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)

            }
            R.id.tv_additional_concerns_skin_aging -> {
                questionnaireTable.skinAging = !questionnaireTable.skinAging
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)

            }
            // No save is needed here because each toggle has already written the table; leaving
            // with nothing tapped keeps all four flags as they were.
            R.id.next -> {
                navController!!.navigateSafely(R.id.additionalConcernsFragment, R.id.action_additionalConcernsFragment_to_specialConcernFragment)

                SoundUtils.playButtonClick(context!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        view.findViewById<TextView>(R.id.tv_additional_concerns_body_acne).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_additional_concerns_dark_spots).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_additional_concerns_acne_scars).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_additional_concerns_skin_aging).setOnClickListener(this)
        view.findViewById<TextView>(R.id.next).setOnClickListener(this)
        // Fixed position of 88 for this step, against 24 on the acne-duration step.
        requireView().findViewById<ProgressBar>(R.id.pb_additional_concerns).progress = 88
        // Observing with the view as owner keeps this table current as the shared
        // questionnaire changes.
        viewModel.questionnaireLiveData().observe(viewLifecycleOwner, AdditionalConcernsObserver(this))


    }

}
