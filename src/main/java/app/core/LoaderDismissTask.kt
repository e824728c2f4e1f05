package app.core

class LoaderDismissTask(private val owner: LoadingDialog): java.lang.Runnable {

    override fun run() {
        owner.apply {
            try {
                dialog?.apply {
                    dismiss()
                    dialog = null
                }
            }
            catch (e: IllegalArgumentException) {
                l0.a.a.d.c(e)
            }
            catch (e: Exception) {
                l0.a.a.d.c(e)
            }
            finally {
                // The reference is cleared even when dismiss throws, so show2 can open a new
                // dialog.
                dialog = null
            }
        }
    }
}
