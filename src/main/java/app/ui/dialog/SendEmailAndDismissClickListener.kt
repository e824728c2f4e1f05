/*
 * Send handler for TitledEmailDialog: dismisses first, then reads the emailInput text and passes
 * it, possibly empty, to positiveListener.
 */
package app.ui.dialog

import android.view.View
import android.widget.EditText
import com.lorratro.lorratro.R

class SendEmailAndDismissClickListener(val dialog: TitledEmailDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.positiveListener.let {
            return@let it(dialog.findViewById<EditText>(R.id.emailInput).text.toString())
        }
    }
}
