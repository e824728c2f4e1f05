package app.community.postactions

import android.view.View

class ConfirmClickListener(val dialog: PostActionsDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Calls the listener before dismiss(), and skips it when it is null.
        dialog.actionListener?.onActionSelected()
        dialog.dismiss()
    }
}
