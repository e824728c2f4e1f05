/*
 * Shows the skin type step of the questionnaire and stores the chosen type as a word on the shared
 * questionnaire record. Its setup matches the skin tone step: the observer is registered in
 * onCreateView on the view lifecycle. onViewCreated then finds the navigation controller, wires
 * five text choices and sets the progress bar to 56. onClick maps each choice to a word and calls
 * saveSkinType, which changes questionnaireTable in place, hands it to updateQuestionnaire,
 * follows action_skinTypeFragment_to_describeAcneFragment and plays the click sound.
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
import app.nav.scan.SkinTypeObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class SkinTypeFragment : Fragment(), View.OnClickListener,
    KoinComponent {
    /**
     * Koin scopes this to the host activity, so this step writes into the same view model as the
     * two earlier steps.
     */
    private val viewModel: QuestionnaireViewModel by sharedViewModel()
    lateinit var questionnaireTable: QuestionnaireTable
    private var navController: NavController? = null
    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_skin_type, container, false)
        // The view is the lifecycle owner, so the table keeps updating until the view is
        // destroyed. It must have been delivered before any click.
        viewModel.getQuestionnaire().observe(viewLifecycleOwner, SkinTypeObserver(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController throws IllegalStateException if the view is not inside a NavHost,
        // which would stop the listeners below from being set.
        navController = Navigation.findNavController(view)
        requireView().findViewById<TextView>(R.id.dry).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.regular).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.oily).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.combination).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.notSure).setOnClickListener(this)
        // 56 is 8 past the skin tone step's 48, the same step size as from 40 on the sensitive
        // skin step.
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress=56

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Only four distinct words come out of five choices. Ids outside the five leave the record
        // untouched, and a null view throws on the !!.
        when (v!!.id) {
            R.id.dry -> {
                saveSkinType("dry")
            }
            R.id.regular -> {
                saveSkinType("regular")
            }
            R.id.oily -> {
                saveSkinType("oily")
            }
            R.id.combination -> {
                saveSkinType("combination")
            }
            // "Not sure" falls back to regular skin
            R.id.notSure -> {
                saveSkinType("regular")
            }
        }
    }

    /**
     * Unlike the other steps' save methods this one is public. A caller still needs
     * questionnaireTable set, navController found in onViewCreated and an attached context, or a
     * lateinit or !! read throws.
     */
    fun saveSkinType(selected: String) {
        questionnaireTable.skinType = selected
        viewModel.updateQuestionnaire(questionnaireTable)
        // Navigates by action id alone, and only while this step is the current destination.
        navController!!.navigateSafely(R.id.skinTypeFragment, R.id.action_skinTypeFragment_to_describeAcneFragment)
        // The click sound plays after the navigation call, so it runs even though the destination
        // is already changing.
        SoundUtils.playButtonClick(context!!)

    }

}
