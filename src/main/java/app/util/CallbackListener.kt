/*
 * Runs the given lambda when a Play Core task completes, whether it succeeded or failed.
 */
package app.util

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class CallbackListener(private val callback: () -> Unit) : OnCompleteListener<Void> {
    override fun onComplete(p0: Task<Void>) {
        callback.invoke()
    }
}
