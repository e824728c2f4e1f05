package app.payment

import com.stripe.android.GooglePayJsonFactory
import e.t.y_2

class GooglePayState {
    var paymentsClient: b.h.a.e.o.c? = null
    var googlePayJsonFactory: GooglePayJsonFactory? = null
    /**
     * Written by PaymentTaskListener with the task result, or false on ApiException.
     */
    val googlePayReady = y_2<Boolean>()
}
