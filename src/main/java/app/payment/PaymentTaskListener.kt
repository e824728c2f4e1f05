package app.payment

import com.google.android.gms.common.api.ApiException

class PaymentTaskListener(private val holder: GooglePayState) : b.h.a.e.n.c<Boolean> {
    override fun a(task: b.h.a.e.n.g<Boolean>) {
        try {
            holder.googlePayReady.setValue(task.n())
        } catch (exception: ApiException) {
            l0.a.a.d.c(exception)
            holder.googlePayReady.setValue(false)
        }
    }
}
