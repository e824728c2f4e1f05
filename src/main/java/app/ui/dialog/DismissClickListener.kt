/*
 * Close handler for SuccessDialog that only dismisses it, with no callback.
 */
package app.ui.dialog

import android.view.View

class DismissClickListener(val dialog: SuccessDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
