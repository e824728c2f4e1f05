/*
 * Positive button handler for TitleMessageDialog: passes the dialog to positiveClickListener if
 * set, then dismisses it.
 */
package app.ui.dialog

import android.view.View

class PositiveClickListener(val dialog: TitleMessageDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.positiveClickListener?.let {
            it(dialog)
        }
        dialog.dismiss()
    }
}
