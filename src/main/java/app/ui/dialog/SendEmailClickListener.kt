/*
 * Send handler for EmailInputDialog: passes the raw emailInput text, unvalidated, to
 * positiveListener, then dismisses the dialog.
 */
package app.ui.dialog

import android.view.View
import android.widget.EditText
import com.lorratro.lorratro.R

class SendEmailClickListener(val dialog: EmailInputDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.positiveListener.let {
            return@let it(dialog.findViewById<EditText>(R.id.emailInput).text.toString())
        }
        dialog.dismiss()
    }
}
