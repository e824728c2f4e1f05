/*
 * Confirm handler for PurchaseSuccessDialog: runs its required listener, then dismisses the
 * dialog.
 */
package app.ui.dialog

import android.view.View

class ConfirmClickListener(val dialog: PurchaseSuccessDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.listener()
        dialog.dismiss()
    }
}
