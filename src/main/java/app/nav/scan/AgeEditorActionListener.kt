/*
 * Handles the keyboard action on AgeFragment's age field: on Done it looks up et_age and, if it is
 * found, posts an AgeValidationRunnable to run 150 ms later; any other action does nothing.
 */
package app.nav.scan

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.questionnaire.AgeFragment

class AgeEditorActionListener(val fragment: AgeFragment) :
    TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val editText = fragment.view?.findViewById<View>(R.id.et_age) as EditText?

                if (editText != null) {
                    // Validate the entered age after a short delay
                    Handler().postDelayed(AgeValidationRunnable(editText, fragment), 150)
                }

            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false
        }
    }
