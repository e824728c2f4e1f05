/*
 * Copies the Google Pay readiness task result into the holder's googlePayReady LiveData with
 * setValue. If reading the result throws ApiException, the error is logged and false is stored
 * instead.
 */
package app.payment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class PaymentTaskListener(private val holder: GooglePayState) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        try {
            holder.googlePayReady.setValue(task.getResult(ApiException::class.java))
        } catch (exception: ApiException) {
            Timber.e(exception)
            holder.googlePayReady.setValue(false)
        }
    }
}
