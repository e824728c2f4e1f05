/*
 * Shows the first questionnaire step, where tapping a male or female avatar records the gender and
 * moves on to the age screen. The table is taken from DB_INIT.questionnaire in onAttach, so it is
 * ready before any click. The view model comes from the activity's store and is shared across
 * steps. On a tap, selectGender sets the gender, plays a sound and requests navigation, and only
 * then does onClick persist the table.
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
import androidx.navigation.NavController
import app.listeners.navigateSafely
import app.nav.scan.GenderObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.DB_INIT
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import androidx.navigation.Navigation
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GenderFragment : Fragment(), View.OnClickListener, KoinComponent {

    // Shared with the hosting activity, resolved through Koin
    private val viewModel by lazy<QuestionnaireViewModel>(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelOwner(requireActivity().viewModelStore) },
            QuestionnaireViewModel::class,
            null
        )
    }

    lateinit var questionnaireTable: QuestionnaireTable

    var navController: NavController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here, before onCreate and before any view exists, so no click can reach the
        // lateinit property uninitialized.
        questionnaireTable = DB_INIT.questionnaire
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment itself as lifecycle owner, so the observer lasts until onDestroy and
        // survives view recreation without being registered twice.
        viewModel.getQuestionnaireData()
            .observe(this, GenderObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gender, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        view.findViewById<ImageView>(R.id.iv_avatar_male).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_avatar_female).setOnClickListener(this)
        view.findViewById<ProgressBar>(R.id.pb_gender).progress = 8
        // Fires every time the view is created, including when returning to this screen.
        EventTracker.instance.trackEvent("got_to_gender_question", null)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_avatar_male -> selectGender(getString(R.string.male))
            R.id.iv_avatar_female -> selectGender(getString(R.string.female))
        }
        // Runs after selectGender has already requested navigation, and saves the gender it just
        // set.
        viewModel.updateQuestionnaire(questionnaireTable)
    }

    fun selectGender(gender: String) {
        // The value is a localized resource string, so what gets stored follows the device
        // language.
        questionnaireTable.gender = gender
        SoundUtils.playButtonClick(requireContext())
        navController!!.navigateSafely(R.id.genderFragment, R.id.action_genderFragment_to_ageFragment)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
