/*
 * RxJava consumer that ends the Stripe customer session and logs a debug line through Timber for
 * each item it receives.
 */
package app.payment;

import app.core.Marker;

import com.stripe.android.CustomerSession;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class SessionLogoutListener implements Consumer {
    public final PaymentSessionManager owner;

    @Override
    public final void accept(Object o) {
        PaymentSessionManager manager = this.owner;
        // The cast makes any item that is not a Marker throw ClassCastException before the session
        // is ended.
        Marker marker = (Marker) o;
        // End the Stripe customer session
        CustomerSession.Companion.endCustomerSession();
        Timber.d("===> stripe session cleared on logout");
    }

    public SessionLogoutListener(PaymentSessionManager paymentSessionManager) {
        this.owner = paymentSessionManager;
    }
}
