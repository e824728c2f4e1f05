package app.util

import b.h.a.h.a.j.p

/**
 * Runs the wrapped callback on every call and ignores the argument passed in.
 */
class CallbackListener(private val callback: () -> Unit) : b.h.a.h.a.j.a {
    override fun a(p0: p) {
        callback.invoke()
    }
}
