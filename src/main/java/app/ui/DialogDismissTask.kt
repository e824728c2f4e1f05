/*
 * A Runnable that dismisses the given dialog, then opens the Intercom messenger.
 */
package app.ui

import io.intercom.android.sdk.Intercom
import cn.pedant.SweetAlert.SweetAlertDialog

class DialogDismissTask @JvmOverloads constructor(val dialog: SweetAlertDialog) : Runnable {
    override fun run(){
        dialog.dismiss()
        Intercom.client().displayMessenger()
    }
}
