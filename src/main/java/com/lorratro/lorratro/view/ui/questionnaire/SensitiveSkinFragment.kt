/*
 * Shows the sensitive skin step of the questionnaire and turns the chosen answer into a Boolean on
 * the shared questionnaire record. The Koin shared view model supplies that record's LiveData, and
 * an observer built from this fragment is registered in onCreate. The three answer views and the
 * navigation controller are wired later, in onViewCreated. A click goes from onClick to
 * saveSensitiveSkin, which writes the flag into questionnaireTable, passes that same object to
 * updateQuestionnaire, plays the click sound and moves on to the skin tone step.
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
import app.nav.scan.SensitiveSkinObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class SensitiveSkinFragment : Fragment(), View.OnClickListener,
    KoinComponent {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so the other questionnaire
     * steps work with the same view model.
     */
    private val viewModel: QuestionnaireViewModel by sharedViewModel()
    /**
     * Nothing in this class assigns this lateinit property, so reading it in saveSensitiveSkin
     * throws until it has been set from outside.
     */
    lateinit var questionnaireTable: QuestionnaireTable
    private var navController: NavController? = null
    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observer is registered against the fragment itself rather than its view, so it
        // stays in place across view recreation and is removed only when the fragment is
        // destroyed.
        viewModel.getQuestionnaire().observe(this, SensitiveSkinObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sensitive_skin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        requireView().findViewById<TextView>(R.id.yes).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.no).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.notSure).setOnClickListener(this)
        // Each step sets a fixed position on the bar: 40 here, 48 on skin tone and 56 on skin
        // type.
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress=40

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A null view throws on the !!, and an id other than the three answers matches no branch
        // and does nothing.
        when (v!!.id) {
            R.id.yes -> {
                saveSensitiveSkin(true)
            }
            R.id.no -> {
                saveSensitiveSkin(false)
            }
            // "Not sure" is stored the same as "no"
            R.id.notSure->{
                saveSensitiveSkin(false)
            }
        }
    }

    private fun saveSensitiveSkin(bool: Boolean) {
        questionnaireTable.sensitiveSkin = bool
        viewModel.updateQuestionnaire(questionnaireTable)
        // context!! throws if the fragment is detached when the click runs, and navController!!
        // relies on onViewCreated, which also installs these click listeners.
        SoundUtils.playButtonClick(context!!)
        navController!!.navigateSafely(
            R.id.sensitiveSkinFragment,
            R.id.action_sensitiveSkinFragment_to_skinToneFragment
        )
    }
}
