/*
 * Shows the questionnaire step for extra skin concerns, where fungal acne, rosacea and seborrhea
 * can be chosen. onCreateView inflates and keeps the binding. onViewCreated then subscribes a
 * SpecialConcernObserver to the shared questionnaire and wires one click listener per concern,
 * plus one for the next text, each built with this fragment. refresh redraws the button label and
 * the three icons from questionnaireTable, so the view must exist before it runs.
 */
package com.lorratro.lorratro.view.ui.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.databinding.AdditionalConcernsBindingBase
import app.nav.scan.FungalAcneClickListener
import app.nav.scan.NavigateToKnownSensitivitiesListener
import app.nav.scan.RosaceaClickListener
import app.nav.scan.SeborrheaClickListener
import app.nav.scan.SpecialConcernObserver

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Questionnaire step for extra skin concerns. questionnaireTable is lateinit, so refresh
 * throws if it runs before the table is assigned.
 */
class SpecialConcernFragment : Fragment() {

    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: AdditionalConcernsBindingBase

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so it is the same view
     * model the other questionnaire steps read and update.
     */
    val viewModel by sharedViewModel<QuestionnaireViewModel>()

    lateinit var questionnaireTable: QuestionnaireTable

    /**
     * Example: fungalAcne false, rosacea true and seborrhea false fall to the second branch, so
     * the label reads next, rosaceaIcon is visible and the other two icons are GONE.
     */
    fun refresh() {


        // With no concern selected the button reads "none" instead of "next"
        requireView().findViewById<TextView>(R.id.next).text = if (questionnaireTable.fungalAcne) {
            getString(R.string.next)
        } else if (questionnaireTable.rosacea) {
            getString(R.string.next)
        } else if (questionnaireTable.seborrhea) {
            getString(R.string.next)
        } else {
            getString(R.string.none)
        }

        // GONE rather than INVISIBLE, so an unselected concern's icon takes no layout space.
        binding.fungalAcneIcon.visibility = if (questionnaireTable.fungalAcne) View.VISIBLE else View.GONE
        binding.rosaceaIcon.visibility = if (questionnaireTable.rosacea) View.VISIBLE else View.GONE
        binding.seborrheaIcon.visibility = if (questionnaireTable.seborrhea) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        // The binding is kept so refresh can reach the icons later.
        binding = AdditionalConcernsBindingBase.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner stops updates when this view is destroyed, and
        // a recreated view subscribes again here.
        viewModel.getQuestionnaire().observe(viewLifecycleOwner, SpecialConcernObserver(this))

        binding.fungalAcneText.setOnClickListener(FungalAcneClickListener(this))

        binding.rosaceaText.setOnClickListener(RosaceaClickListener(this))


        binding.seborrheaText.setOnClickListener(SeborrheaClickListener(this))


        binding.nextText.setOnClickListener(NavigateToKnownSensitivitiesListener(this))


        // Questionnaire progress shown for this step
        binding.progressBar.progress = 92

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
