/*
 * Adapts an optional Boolean callback to Target.Listener, forwarding each state change when one is
 * given.
 */
package app.ui.message

import co.bravedor.targetinstructions.targets.Target

class BooleanCallbackTarget(private val callback: ((Boolean) -> Unit)?) : Target.Listener {

    override fun onStateChanged(state: Boolean) {
        callback?.invoke(state)
    }

}
