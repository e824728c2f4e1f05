/*
 * Shows the acne-duration question as three tappable text options. onClick passes the tapped
 * option's label to saveAcneDuration. That method writes the label into questionnaireTable, pushes
 * the table to the activity-scoped view model, moves on to the treatments step and plays a click.
 * The questionnaire data is observed only while the view exists.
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
import app.nav.scan.AcneDurationObserver
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import app.listeners.navigateSafely
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class AcneDurationFragment : Fragment(), View.OnClickListener, KoinComponent {
    private val viewModel: QuestionnaireViewModel by sharedViewModel()
    /**
     * Must be assigned before the first option tap, because saveAcneDuration reads it; reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var questionnaireTable: QuestionnaireTable

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_acne_duration, container, false)

        // viewLifecycleOwner ends the observation when the view is destroyed, even if the fragment
        // instance stays on the back stack.
        viewModel.questionnaireLiveData().observe(viewLifecycleOwner, AcneDurationObserver(this))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored; each
        // branch passes its own label text.
        when (view?.id) {
            R.id.lessThanThreeMonths -> saveAcneDuration(requireView().findViewById<TextView>(R.id.lessThanThreeMonths).text.toString())

            R.id.threeMonthsToOneYear -> saveAcneDuration(requireView().findViewById<TextView>(R.id.threeMonthsToOneYear).text.toString())

            R.id.moreThanOneYear -> saveAcneDuration(requireView().findViewById<TextView>(R.id.moreThanOneYear).text.toString())
        }
    }

    fun saveAcneDuration(s: String) {
        // The saved value is the label shown on screen, not an id, so editing the layout text
        // changes what gets stored.
        questionnaireTable.acneDuration = (s)
        viewModel.updateQuestionnaire(questionnaireTable)

        // The update is issued before navigation, so the answer is handed to the view model before
        // this screen is left.
        findNavController().navigateSafely(
            R.id.acneDurationFragment,
            R.id.action_acneDurationFragment_to_treatmentsTriedBeforeFragment
        )
        SoundUtils.playButtonClick(requireContext())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findNavController()
        view.findViewById<TextView>(R.id.lessThanThreeMonths).setOnClickListener(this)
        view.findViewById<TextView>(R.id.threeMonthsToOneYear).setOnClickListener(this)
        view.findViewById<TextView>(R.id.moreThanOneYear).setOnClickListener(this)
        // 6 * 4 gives 24, a fixed position for this step; the additional-concerns step sets 88.
        requireView().findViewById<ProgressBar>(R.id.pb_acne_duration).progress = 6 * 4
    }

}
