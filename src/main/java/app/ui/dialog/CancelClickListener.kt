/*
 * Cancel handler for TitledEmailDialog: dismisses first, then runs cancelListener if one is set.
 */
package app.ui.dialog

import android.view.View

class CancelClickListener(val dialog: TitledEmailDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.cancelListener?.let {
            return@let it()
        }
    }
}
