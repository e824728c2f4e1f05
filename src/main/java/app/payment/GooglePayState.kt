/*
 * Shared Google Pay holder with the client, Stripe's JSON factory, and a readiness flag observed
 * through LiveData.
 */
package app.payment

import com.stripe.android.GooglePayJsonFactory
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.wallet.PaymentsClient

class GooglePayState {
    var paymentsClient: PaymentsClient? = null
    var googlePayJsonFactory: GooglePayJsonFactory? = null
    val googlePayReady = MutableLiveData<Boolean>()
}
