/*
 * Handles an error message from the email sign-in flow. It always closes the shared loading
 * dialog, and if a message is present it logs it and shows it in a dialog with a single OK button.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailFragment
import timber.log.Timber

class EmailErrorObserver(private val fragment: ContinueWithEmailFragment): Observer<String> {
    override fun onChanged(t: String?) {
        // dismiss loading
        LoadingDialog.instance = LoadingDialog.instance ?: LoadingDialog()
        // The shared dialog is created if absent, so dismissal runs even when none was shown, null
        // messages included.
        LoadingDialog.instance?.dismiss2()

        if(t != null) {
            Timber.e("Error: $t")

            // The dialog's context comes from the continueWithEmail layout in the fragment's view;
            // the OK handler is empty.
            MaterialDialog(fragment.requireView().findViewById<FrameLayout>(R.id.continueWithEmail).context).show {
                message(null, t)
                positiveButton(text = "OK") { _ ->
                }
            }
        }
    }
}
