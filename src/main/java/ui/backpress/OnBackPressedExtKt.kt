package ui.backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Adds a new [OnBackPressedCallback] that listens for back button presses.
 *
 * @param owner The `LifecycleOwner` the callback is registered with, or null to register it directly
 * @param enabled True if the callback should be enabled initially.
 * @param onBackPressed The action to take when the callback is invoked.
 */
fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback: OnBackPressedCallback = object : OnBackPressedCallback(enabled) { override fun handleOnBackPressed() = onBackPressed() }
    // Both branches return the same callback instance. enabled only sets its initial state, so the
    // caller can still toggle or remove it later.
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
    return callback
}
