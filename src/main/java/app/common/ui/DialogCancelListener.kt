/*
 * Handles a SweetAlertDialog cancel click by running the optional callback and then dismissing the
 * dialog that was given when this listener was built.
 */
package app.common.ui

import cn.pedant.SweetAlert.SweetAlertDialog

class DialogCancelListener(
    private val callback: (() -> Unit)?,
    private val dialog: SweetAlertDialog
): SweetAlertDialog.OnSweetClickListener {
    override fun onClick(dialog: SweetAlertDialog?) {
        // User clicked cancel
        callback?.invoke()
        this.dialog.dismiss()
    }
}
