/*
 * Collects the age answer for a questionnaire whose QuestionnaireViewModel is shared with the
 * activity through Koin. The view model's questionnaire data is observed with an AgeObserver for
 * the view's lifetime. The age field gets focus, the soft keyboard and a watcher that restyles the
 * next button as the text changes. Tapping next checks the text here and, only when it passes,
 * hands the field and this fragment to an AgeValidationRunnable 150 ms later.
 */
package com.lorratro.lorratro.view.ui.questionnaire

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.nav.scan.AgeEditorActionListener
import app.nav.scan.AgeObserver
import app.nav.scan.AgeValidationRunnable
import com.airbnb.paris.extensions.style
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class AgeFragment : Fragment(), KoinComponent, View.OnClickListener {
    /**
     * Not assigned anywhere in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var questionnaireTable: QuestionnaireTable
    var navController: NavController? = null
    val viewModel: QuestionnaireViewModel by sharedViewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewModel.questionnaireData().observe(viewLifecycleOwner, AgeObserver(this))
        return inflater.inflate(R.layout.fragment_age, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        view.findViewById<TextView>(R.id.next).setOnClickListener(this)
        view.findViewById<ProgressBar>(R.id.progressBar).progress = 16
        // Empty text gives the next button a light gray stroked style and any text gives it a pink
        // one, so typing "2" turns it pink and deleting that digit turns it gray again.
        view.findViewById<EditText>(R.id.et_age)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty())
                    requireView().findViewById<TextView>(R.id.next).style(R.style.LorraTro_Question_Button_Stroked_LightGray)
                else requireView().findViewById<TextView>(R.id.next).style(R.style.LorraTro_Button_Stroked_Pink)
            }
        })
        view.findViewById<EditText>(R.id.et_age)?.setOnEditorActionListener(AgeEditorActionListener(this))
        view.findViewById<EditText>(R.id.et_age)?.requestFocus()
        // Show the soft keyboard for the age input
        run {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showSoftInput needs a view, so if the activity reports no focused view a new
            // unattached View is passed instead; flags of 0 ask for no special behaviour.
            imm.showSoftInput(requireActivity().currentFocus ?: View(requireActivity()), 0)

        }

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.next -> {
                val ageView = requireView().findViewById<EditText>(R.id.et_age)
                // Worked cases: "" sets "Age cannot be empty", "120" sets "Age cannot be higher
                // than 99", "abc" or a number too large for an Int makes toInt throw and sets
                // "Invalid Age!", and "25" passes with no error set.
                val requestValidation = with(ageView) {
                    var result = true
                    if (text.toString().isEmpty()) {
                        setError("Age cannot be empty")
                        result = false
                    } else
                        try {
                            if (text.toString().toInt() > 99) {
                                setError("Age cannot be higher than 99")
                                result = false
                            }
                        } catch (e: Exception) {
                            setError("Invalid Age!")
                            result = false
                        }
                    result
                }
                if (requestValidation) {
                    // Handler() binds to the calling thread's looper, here the main thread, so the
                    // runnable runs there 150 ms after the click. The field is looked up again,
                    // and nothing is posted if it cannot be found.
                    requireView().findViewById<EditText>(R.id.et_age)?.let { Handler().postDelayed(AgeValidationRunnable(it, this), 150) }
                }
            }
            else -> return

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
