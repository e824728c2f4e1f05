package app.ui

import io.intercom.android.sdk.Intercom
import ui.widget.dialog.MessageDialog

/**
 * Dismisses the dialog before opening the messenger, both inside one run.
 */
class DialogDismissTask @JvmOverloads constructor(val dialog: MessageDialog) : Runnable {
    override fun run(){
        dialog.dismiss()
        Intercom.client().displayMessenger()
    }
}
