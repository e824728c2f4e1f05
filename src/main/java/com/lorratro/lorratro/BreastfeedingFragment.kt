/*
 * Shows a yes/no question screen with its progress bar set to 76. It watches the questionnaire
 * table in a view model shared with the activity. It hands this fragment to listener objects that
 * react to table updates and to taps on the count and title views.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listeners.BreastfeedingNoListener
import app.listeners.BreastfeedingTableObserver
import app.listeners.BreastfeedingYesListener
import app.databinding.BaseYesNoBinding
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BreastfeedingFragment : Fragment() {

  private lateinit var binding: BaseYesNoBinding
  /**
   * Koin shares this view model with the host activity, so other fragments there see the same
   * questionnaire state.
   */
  val viewModel by sharedViewModel<QuestionnaireViewModel>()
  var questionnaireTable: QuestionnaireTable? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Set here before onViewCreated reads it; reading it any earlier throws.
    binding = BaseYesNoBinding.inflate(inflater)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.progressBar.progress = 76

    viewModel.getQuestionnaireTable().observe(viewLifecycleOwner, BreastfeedingTableObserver(this))
    binding.countView.setOnClickListener(BreastfeedingYesListener(this))
    binding.titleView.setOnClickListener(BreastfeedingNoListener(this))
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
