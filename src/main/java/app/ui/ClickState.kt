/*
 * Stores the last accepted click time, shared across debounced click listeners.
 */
package app.ui

object ClickState {
    const val DEFAULT_VALUE = 0
    @JvmField
    var lastClickTime = DEFAULT_VALUE.toLong()
}
