/*
 * Fragment for one questionnaire step where the user switches breakout triggers on and off. It
 * watches the shared questionnaire data through TriggerBreakoutsObserver. Each trigger tap flips
 * one boolean on questionnaireTable and writes the whole row back through the view model. The next
 * button picks the following screen from the stored gender. questionnaireTable must be assigned
 * before any click arrives.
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
import app.nav.scan.TriggerBreakoutsObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

/**
 * A simple [Fragment] subclass.
 */
class TriggerBreakoutsFragment : Fragment() , View.OnClickListener,
    KoinComponent {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Stays null until onViewCreated, and the handlers in onClick dereference it with !!, so
     * navigation works only after the view exists.
     */
    var navController: NavController? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * onClick branch depends on it being set first.
     */
    lateinit var questionnaireTable: QuestionnaireTable

    /**
     * sharedViewModel gives the activity-scoped instance, so this step reads and writes the same
     * questionnaire state as the other questionnaire fragments.
     */
    private val viewModel: QuestionnaireViewModel by sharedViewModel()


    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_trigger_breakouts, container, false)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed, and
        // a new one is registered each time the view is recreated.
        viewModel.getQuestionnaireData().observe(viewLifecycleOwner, TriggerBreakoutsObserver(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = (Navigation.findNavController(view))
        requireView().findViewById<TextView>(R.id.shaving).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.monthlyCycle).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.poorDiet).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stress).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.sweat).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.next).setOnClickListener(this)
        // The progress bar is set to the fixed value 72 on every view creation.
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 72
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.next -> {
                // A missing gender is treated like male
                var isMale=true
                // contentEquals is case-sensitive. "Male" goes to doYouHave, while "Female" or
                // "male" goes to breastfeeding. A null gender skips this block, so isMale stays
                // true.
                questionnaireTable.gender?.run {
                    if (!this.contentEquals("Male")) isMale=false
                }
                if(isMale)
                    navController!!.navigateSafely(R.id.triggerBreakoutsFragment, R.id.action_triggerBreakoutsFragment_to_doYouHaveFragment)
                else
                    navController!!.navigateSafely(R.id.triggerBreakoutsFragment, R.id.action_triggerBreakoutsFragment_to_breastfeedingFragment)

                SoundUtils.playButtonClick(context!!)
            }
            R.id.monthlyCycle -> {

                // A second tap restores the original value, and each tap persists the full table,
                // not just the changed field.
                questionnaireTable.monthlyCycleBreakoutTrigger = !questionnaireTable.monthlyCycleBreakoutTrigger
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.shaving -> {
                questionnaireTable.shavingBreakoutTrigger = !questionnaireTable.shavingBreakoutTrigger
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.poorDiet -> {
                questionnaireTable.poorDietBreakoutTrigger = !questionnaireTable.poorDietBreakoutTrigger
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.stress -> {
                questionnaireTable.stressBreakoutTrigger = !questionnaireTable.stressBreakoutTrigger
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

            R.id.sweat -> {
                // The sweat view toggles the field named sweetBreakoutTrigger.
                questionnaireTable.sweetBreakoutTrigger = !questionnaireTable.sweetBreakoutTrigger
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }

        }
    }


    /**
     * Only calls super, because the LiveData observer is released through viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
