/*
 * Adapts a plain lambda to ActionListener; onActionSelected just invokes it.
 */
package app.community.postactions

class ActionCallbackAdapter(
    val callback: () -> Unit
) : PostActionsDialogFragment.ActionListener {
    override fun onActionSelected() = callback.invoke()
}
