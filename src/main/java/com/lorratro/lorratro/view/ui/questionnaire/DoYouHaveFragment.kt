/*
 * Shows the "do you have" questionnaire step, with three toggle options (freckles, shaving bumps,
 * large pores) and a next button. Each option tap flips one boolean on questionnaireTable and
 * writes the whole table back through the view model. The view model lives in the activity's
 * store, so earlier questionnaire screens edit the same data. questionnaireTable must be
 * initialized before the first toggle tap, or Kotlin throws UninitializedPropertyAccessException.
 * navController is set in onViewCreated and used only on clicks.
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
import app.listeners.navigateSafely
import app.nav.scan.DoYouHaveObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import androidx.navigation.Navigation
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DoYouHaveFragment : Fragment(), View.OnClickListener, KoinComponent {

    // Shared with the hosting activity, resolved through Koin
    val viewModel by lazy<QuestionnaireViewModel>(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelOwner(requireActivity().viewModelStore) },
            QuestionnaireViewModel::class,
            null
        )
    }

    /**
     * Stays null until onViewCreated, and onClick force-unwraps it, so clicks must not arrive
     * before the view exists.
     */
    var navController: NavController? = null

    /**
     * Read and mutated in place by every toggle branch of onClick.
     */
    lateinit var questionnaireTable: QuestionnaireTable

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_do_you_have, container, false)
        // The observer is bound to the view's lifecycle, so it stops when this view is destroyed.
        viewModel.getQuestionnaireData()
            .observe(viewLifecycleOwner, DoYouHaveObserver(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolves the controller by walking up from this view to the enclosing navigation host.
        navController = Navigation.findNavController(view)

        requireView().findViewById<TextView>(R.id.freckles).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.shavingBumps).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.largePores).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.next).setOnClickListener(this)
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 80
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onClick(v: View?) {
        // The view is never null here because only views registered in onViewCreated call back.
        // Each option is a toggle: the first tap turns freckles from false to true, and a second
        // tap sets it back to false, writing the table each time.
        when (v!!.id) {
            R.id.freckles -> {
                questionnaireTable.freckles = !questionnaireTable.freckles
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }
            R.id.shavingBumps -> {
                questionnaireTable.shavingBumps = !questionnaireTable.shavingBumps
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }
            R.id.largePores -> {
                questionnaireTable.largePores = !questionnaireTable.largePores
                viewModel.updateQuestionnaire(questionnaireTable)
                SoundUtils.playButtonClick(context!!)
            }
            // navigateSafely is given the current destination id along with the action. The click
            // sound plays through also after the navigation call returns.
            R.id.next -> navController!!.navigateSafely(R.id.doYouHaveFragment, R.id.action_doYouHaveFragment_to_additionalConcernsFragment)
                .also { SoundUtils.playButtonClick(context!!) }
        }
    }
}
