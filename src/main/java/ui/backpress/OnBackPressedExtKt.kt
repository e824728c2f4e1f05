package ui.backpress

import androidx.activity.OnBackPressedDispatcher

import support.activity.BackPressedCallback
import support.activity.FunctionBackPressedCallback
import support.lifecycle.LifecycleOwner

/**
 * Adds a new [BackPressedCallback] that listens for back button presses.
 *
 * @param owner The `LifecycleOwner` the callback is registered with, or null to register it directly
 * @param enabled True if the callback should be enabled initially.
 * @param onBackPressed The action to take when the callback is invoked.
 */
fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: FunctionBackPressedCallback.() -> Unit
): BackPressedCallback {
    val callback: BackPressedCallback = FunctionBackPressedCallback(onBackPressed, enabled)
    // Both branches return the same callback instance. enabled only sets its initial state, so the
    // caller can still toggle or remove it later.
    if (owner != null) {
        a(owner, callback)
    } else {
        b.add(callback)
        callback.addCancellable(a(callback))
    }
    return callback
}
