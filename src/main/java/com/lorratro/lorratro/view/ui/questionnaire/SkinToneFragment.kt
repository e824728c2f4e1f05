/*
 * Shows the skin tone step of the questionnaire as six image choices and records the chosen one as
 * a lowercase word on the shared questionnaire record. Unlike the sensitive skin step, the
 * observer is attached in onCreateView against the view lifecycle. The click listeners and the
 * navigation controller are then set in onViewCreated. onClick maps each image id to its word, and
 * saveSkinTone changes questionnaireTable in place, passes it to updateQuestionnaire, moves to the
 * skin type step and then plays the click sound.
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
import app.nav.scan.SkinToneObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class SkinToneFragment : Fragment(), View.OnClickListener,
    KoinComponent {
    /**
     * The instance is shared through the host activity, so the record updated here is the same one
     * the sensitive skin and skin type steps update.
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
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        val view = inflater.inflate(R.layout.fragment_skin_tone, container, false)
        // The view is the lifecycle owner here, so updates reach questionnaireTable until the
        // view is destroyed. A click before the first emission throws on the lateinit read.
        viewModel.getQuestionnaire().observe(viewLifecycleOwner, SkinToneObserver(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController looks up the controller of the NavHost that contains this view and
        // throws IllegalStateException if there is none.
        navController = Navigation.findNavController(view)
        requireView().findViewById<ImageView>(R.id.fair).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.light).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.medium).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tan).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.dark).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.deep).setOnClickListener(this)
        // 48 sits between 40 on the sensitive skin step and 56 on the skin type step.
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress=48

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // The stored word is fixed per image, so tapping R.id.tan stores "tan". Ids outside the
        // six do nothing, and a null view throws on the !!.
        when (v!!.id) {
            R.id.fair -> {
                saveSkinTone("fair")
            }
            R.id.light -> {
                saveSkinTone("light")
            }

            R.id.medium -> {
                saveSkinTone("medium")
            }

            R.id.tan -> {
                saveSkinTone("tan")
            }

            R.id.dark -> {
                saveSkinTone("dark")
            }

            R.id.deep -> {
                saveSkinTone("deep")
            }
        }
    }

    private fun saveSkinTone(selected: String) {
        // The table object is changed in place before it is handed over, so the new tone is
        // visible to anything that still holds the same object.
        questionnaireTable.skinTone = selected
        viewModel.updateQuestionnaire(questionnaireTable)
        // The safe call skips navigation while navController is null, but the answer has already
        // been saved and the sound below still plays.
        navController?.navigateSafely(
            R.id.skinToneFragment,
            R.id.action_skinToneFragment_to_skinTypeFragment
        )
        // The sound plays after navigation is requested, the reverse of the sensitive skin step,
        // and context!! throws once the fragment is detached.
        SoundUtils.playButtonClick(context!!)
    }
}
