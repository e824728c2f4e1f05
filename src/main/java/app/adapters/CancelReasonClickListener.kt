/*
 * Callback that receives the text of a chosen cancellation reason.
 */
package app.adapters

interface CancelReasonClickListener {
    public fun onReasonSelected(reason: String)
}
