/*
 * Positive button handler for AppRateDialog: dismisses, then runs positiveListener if one was
 * given.
 */
package app.ui.dialog

import android.view.View

class PositiveActionClickListener(val dialog: AppRateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.positiveListener?.let {
            return@let it()
        }
    }
}
