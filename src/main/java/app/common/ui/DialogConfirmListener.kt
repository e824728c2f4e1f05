/*
 * Runs the confirm action first and then dismisses the dialog it was built with, so the action
 * runs while the dialog is still showing.
 */
package app.common.ui

import cn.pedant.SweetAlert.SweetAlertDialog

class DialogConfirmListener(
    private val confirmClickListener: () -> Unit,
    private val dialog: SweetAlertDialog
): SweetAlertDialog.OnSweetClickListener {
    override fun onClick(dialog: SweetAlertDialog?) {
        // User clicked confirm
        confirmClickListener()
        this.dialog.dismiss()
    }
}
