/*
 * Passes the dialog's selectedIndex, as last set by FrequencyCheckedListener, to its positive
 * listener and then dismisses the dialog.
 */
package app.ui.listeners

import android.view.View

class DismissClickListener(private val dialog: RepeatTypeDialog) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        dialog.positiveListener.invoke(dialog.selectedIndex)
        dialog.dismiss()
    }
}
