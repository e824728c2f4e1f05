/*
 * Waits 20 ms on the current thread's looper, then starts the scroll chain downward.
 */
package app.listeners

import android.os.Handler
import android.view.View
import com.lorratro.lorratro.CheckupFragment

class CheckupPostRunnable(private val fragment: CheckupFragment) : Runnable {

    override fun run() {
        Handler().postDelayed(CheckupScrollRunnable(fragment, View.FOCUS_DOWN), 20)
    }
}
