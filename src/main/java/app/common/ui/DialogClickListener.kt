/*
 * Passes an AlertDialog button click to an optional callback, casting the clicked dialog to
 * AlertDialog and ignoring which button was pressed.
 */
package app.common.ui

import android.app.AlertDialog
import android.content.DialogInterface

class DialogClickListener(
    private val callback: ((AlertDialog) -> Unit)?
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // User clicked positive button
        callback?.invoke(dialog as AlertDialog)
    }
}
