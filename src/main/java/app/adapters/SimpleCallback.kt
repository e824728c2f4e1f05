/*
 * A single action with no arguments and no result, run through execute.
 */
package app.adapters

interface SimpleCallback {
    fun execute()
}
