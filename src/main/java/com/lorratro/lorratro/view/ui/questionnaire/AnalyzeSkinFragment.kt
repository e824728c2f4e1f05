/*
 * Shows an analyze button on the fragment_base_plan layout and observes the shared questionnaire
 * data with an AnalyzeSkinObserver while the view is alive. Tapping the button navigates from
 * analyzeSkinFragment to the make-sure-that screen and plays a click sound.
 */
package com.lorratro.lorratro.view.ui.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.listeners.navigateSafely
import app.nav.scan.AnalyzeSkinObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class AnalyzeSkinFragment : Fragment(), KoinComponent, View.OnClickListener {
    lateinit var questionnaireTable: QuestionnaireTable
    var navController: NavController? = null
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val viewModel: QuestionnaireViewModel by sharedViewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_plan, container, false)
        viewModel.questionnaireData().observe(viewLifecycleOwner, AnalyzeSkinObserver(this))
        return view

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onClick(view: View?) {

        // view!! throws if the click arrives with a null view, and ids other than analyze fall
        // through with no action.
        when (view!!.id) {
            R.id.analyze -> {
                // navigateSafely is given the expected current destination along with the action.
                // The click sound then uses context!!, which throws if the fragment is no longer
                // attached.
                navController?.navigateSafely(R.id.analyzeSkinFragment, R.id.action_analyzeSkinFragment_to_makeSureThatFragment)
                SoundUtils.playButtonClick(context!!)

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        // The listener is attached only after navController is assigned above, so a click always
        // finds it set.
        requireView().findViewById<TextView>(R.id.analyze).setOnClickListener(this)

    }
}
