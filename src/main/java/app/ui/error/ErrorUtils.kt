/*
 * Shows error text in a dialog with an OK button and turns a ResultState into that text.
 */
package app.ui.error

import android.app.Activity
import app.result.ResultState
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.repository.utils.exhaustive

fun showError(activity: Activity?, errorMsg: CharSequence) {
    // With a null activity nothing is shown.
    if (activity == null) {
        return
    }

    val dialog = MaterialDialog(activity)
    dialog.message(null, errorMsg, null)
    dialog.positiveButton(R.string.ok, null, null)
    dialog.show()
}

/**
 * Codes become string resources looked up through the activity; messages pass through unchanged.
 */
fun getErrorText(activity: Activity, viewError: ResultState): String = when (viewError) {
    is ResultState.ResultCode -> activity.getString(viewError.code)
    is ResultState.ResultMessage -> viewError.error
}.exhaustive
