package app.common.ui

open class Event2<out T : Any>(private val value: T) {

    var handled = false

    // Consume value with a lambda
    fun consumeWith(block: ((T) -> Unit)) {
        if (!handled) {
            // Marked handled before the block runs, so each value is delivered at most once.
            handled = true
            block(value)
        }
    }

    // Consume value and run the lambda only when the value is true
    fun consumeWithoutValue(block: (() -> Unit)) {
        if (!handled) {
            handled = true
            // Non-true values are consumed without running the block.
            if (value == true) {
                block()
            }
        }
    }
}
