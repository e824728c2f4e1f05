/*
 * Click listener that only dismisses the given dialog, notifying no listener.
 */
package app.community.postactions

import android.view.View

class DismissClickListener(val dialog: PostActionsDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
