/*
 * Shows the questionnaire step asking which acne treatments were tried, with four avatar images
 * that all route to onClick. onClick maps the tapped id to a string and hands it to
 * selectTreatment. selectTreatment writes that string into questionnaireTable, pushes the table to
 * the activity-shared QuestionnaireViewModel, moves to the sensitive-skin step and plays a click
 * sound. navController is set in onViewCreated, and the table must be assigned before a tap.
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
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.listeners.navigateSafely
import app.nav.scan.TreatmentsTriedBeforeObserver

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel

import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class TreatmentsTriedBeforeFragment : Fragment(), View.OnClickListener, KoinComponent {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Null until onViewCreated; selectTreatment dereferences it with !!, so a selection made
     * before then throws.
     */
    private var navController: NavController? = null

    lateinit var questionnaireTable: QuestionnaireTable

    private val viewModel by sharedViewModel<QuestionnaireViewModel>()

    /**
     * The table is changed in place before updateQuestionnaire, so the view model receives the
     * object already holding the new choice, and navigation happens only after that save.
     */
    fun selectTreatment(treatment: String) {

        questionnaireTable.acneTreatmentType = treatment

        viewModel.updateQuestionnaire(questionnaireTable)

        navController!!.navigateSafely(R.id.treatmentsTriedBeforeFragment, R.id.action_treatmentsTriedBeforeFragment_to_sensitiveSkinFragment)

        SoundUtils.playButtonClick(requireContext())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_treatments_tried_before, container, false)

        viewModel.getQuestionnaire().observe(viewLifecycleOwner, TreatmentsTriedBeforeObserver(this))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)

        view.findViewById<ImageView>(R.id.iv_avatar_creams).setOnClickListener(this)

        view.findViewById<ImageView>(R.id.iv_avatar_pills).setOnClickListener(this)

        view.findViewById<ImageView>(R.id.iv_avatar_both).setOnClickListener(this)

        view.findViewById<ImageView>(R.id.iv_avatar_nothing).setOnClickListener(this)

        // Questionnaire progress shown for this step
        view.findViewById<ProgressBar>(R.id.pb_treatments_tried_before).progress = 32

    }

    /**
     * Makes KoinComponent lookups from this fragment resolve against the global Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onClick(view: View?) {

        // Example: tapping iv_avatar_pills stores the R.string.pills text for the current locale,
        // while any other id returns early and saves nothing.
        val treatment = when (view!!.id) {
            R.id.iv_avatar_creams -> resources.getString(R.string.creams)
            R.id.iv_avatar_pills -> resources.getString(R.string.pills)
            R.id.iv_avatar_both -> resources.getString(R.string.both)
            R.id.iv_avatar_nothing -> resources.getString(R.string.nothing)
            else -> return
        }

        selectTreatment(treatment)
    }

}
