/*
 * Resumes the given coroutine continuation with the exception as a failure when a Play Core task
 * fails.
 */
package coroutines.callback

import com.google.android.play.core.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

class ContinuationFailureListener(private val continuation: CancellableContinuation<*>): OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWith(Result.failure(e))
    }
}
