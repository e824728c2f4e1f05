package coroutines.callback

import b.h.a.h.a.j.b_2
import e0.a.i

class ContinuationFailureListener(private val continuation: i): b_2 {
    override fun a(e: Exception) {
        // Resumes the waiting coroutine with e, so e is thrown at its suspension point.
        continuation.resumeWith(Result.failure(e))
    }
}
