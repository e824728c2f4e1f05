/*
 * Negative button handler for AppRateDialog: dismisses, then runs negativeListener if one was
 * given.
 */
package app.ui.dialog

import android.view.View

class NegativeActionClickListener(val dialog: AppRateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.negativeListener?.let {
            return@let it()
        }
    }
}
