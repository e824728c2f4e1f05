/*
 * Negative button handler for TitleMessageDialog: passes the dialog to negativeClickListener if
 * set, then dismisses it.
 */
package app.ui.dialog

import android.view.View

class NegativeClickListener(val dialog: TitleMessageDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.negativeClickListener?.let {
            it(dialog)
        }
        dialog.dismiss()
    }
}
