/*
 * Runs the handler only if 1500 ms have passed since any listener's last accepted click, via the
 * shared ClickState timestamp.
 */
package app.ui

import android.view.View

class DebouncedClickListener(onClickListener: (View) -> Unit) : View.OnClickListener {
    private val onClickListener = onClickListener

    override fun onClick(v:View){
        if (System.currentTimeMillis() - ClickState.lastClickTime < 1500) {
            return
        }
        ClickState.lastClickTime = System.currentTimeMillis()
        onClickListener(v)
    }
}
