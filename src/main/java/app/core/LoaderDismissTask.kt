/*
 * Runnable posted by LoadingDialog.dismiss2 that dismisses the owner's dialog and clears the
 * reference, so the next show2 builds a new dialog.
 */
package app.core

import timber.log.Timber

class LoaderDismissTask(private val owner: LoadingDialog): java.lang.Runnable {

    override fun run() {
        owner.apply {
            // Exceptions from dismiss are logged, not rethrown, and finally clears dialog even
            // then.
            try {
                dialog?.apply {
                    dismiss()
                    dialog = null
                }
            }
            catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            catch (e: Exception) {
                Timber.e(e)
            }
            finally {
                dialog = null
            }
        }
    }
}
