/*
 * Turns a touch into a click callback that fires when the finger lifts; every other event returns
 * false, so the view still handles it.
 */
package app.nav.webview

import android.view.MotionEvent
import android.view.View

class ActionUpTouchListener(private val onClick: () -> Unit) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                onClick()
                true
            }
            else -> false
        }
    }

}
