/*
 * Shows the acne analysis report screen. It inflates the layout, watches the user and
 * questionnaire data held by an AcneSeverityViewModel shared with the activity, and logs a
 * "got_to_report" event. The two progress helpers turn a score into a drawable or a color using
 * the same three bands. Clicking the recommendation link moves to the custom kit screen.
 */
package com.lorratro.lorratro.view.ui.analysis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.listeners.navigateWithDirections
import app.ui.listeners.BackstackLoggingFragment
import app.analysis.registration.callbacks.AcneAnalysisObserver
import app.analysis.registration.callbacks.GreetingObserver
import app.viewmodel.AcneSeverityViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class AnalysisBlackheadFragment : BackstackLoggingFragment(), View.OnClickListener, KoinComponent {

    val viewModel: AcneSeverityViewModel by sharedViewModel()
    lateinit var questionnaireTable: QuestionnaireTable

    /**
     * Bands are 0–39 green, 40–69 orange, and everything else red. That includes negative values
     * and anything above 69, so 45 gives orange and -1 gives red.
     */
    fun getProgressDrawable(progress: Int): Int {
        return when (progress) {
            in 0..39 -> R.drawable.progress_bar_light_green
            in 40..69 -> R.drawable.progress_bar_orange
            else -> {
                R.drawable.progress_bar_light_red
            }
        }
    }

    /**
     * Uses the same thresholds as getProgressDrawable. If the bands change, change both so a bar
     * and its color keep matching.
     */
    fun getProgressColor(progress: Int): Int {
        return when (progress) {
            in 0..39 -> R.color.lightGreen3
            in 40..69 -> R.color.orangeProgress
            else -> {
                R.color.lightRed
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         return inflater.inflate(R.layout.fragment_analysis_blackhead, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         // Both observers are bound to viewLifecycleOwner. They stop when the view is destroyed
         // and are attached again for each new view. Each observer is given the fragment itself.
         viewModel.repository.user.observe(viewLifecycleOwner, GreetingObserver(this))
         viewModel.repository.questionnaireTable.observe(viewLifecycleOwner, AcneAnalysisObserver(this))

         requireView().findViewById<TextView>(R.id.seeYourRecommendation).setOnClickListener(this)
         EventTracker.instance.trackEvent("got_to_report", null)
    }


    override fun onClick(v: View?) {
        // Called when a view has been clicked.
        when(v!!.id) {
             R.id.seeYourRecommendation -> {
                 // ActionOnlyNavDirections carries only the action id and passes no arguments.
                 val direction = ActionOnlyNavDirections(R.id.action_analysisBlackheadFragment_to_yourCustomKitFragment2)
                 // navigateWithDirections is given the current destination id. If the fragment has
                 // no activity, the click does nothing.
                 activity?.let { Navigation.findNavController(it, R.id.nav_host_fragment).navigateWithDirections(R.id.analysisBlackheadFragment, direction) }
             }
        }
    }


}
