/*
 * A dialog callback that only dismisses the given alert dialog.
 */
package com.lorratro.lorratro

import android.app.AlertDialog

internal object DismissErrorDialog : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
