/*
 * Cancel handler for EmailInputDialog: runs the optional cancelListener, if set, before dismissing
 * the dialog.
 */
package app.ui.dialog

import android.view.View

class CancelCallbackClickListener(val dialog: EmailInputDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.cancelListener?.let {
            return@let it()
        }
        dialog.dismiss()
    }
}
