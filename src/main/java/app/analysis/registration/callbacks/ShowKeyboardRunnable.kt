/*
 * Focuses the name field and asks the input method manager to show the soft keyboard. The keyboard
 * request is skipped when the fragment has no activity.
 */
package app.analysis.registration.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailFragment

class ShowKeyboardRunnable(private val fragment: ContinueWithEmailFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<EditText>(R.id.name)?.requestFocus()
        fragment.activity?.let {
            (fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                fragment.requireActivity().currentFocus ?: View(it),
                0)

        }    }
}
