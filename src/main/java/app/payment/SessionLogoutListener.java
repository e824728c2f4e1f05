package app.payment;

import app.core.Marker;

import com.stripe.android.CustomerSession;

public final class SessionLogoutListener implements b0.c.n.c {
    public final PaymentSessionManager owner;

    @Override
    public final void a(Object o) {
        PaymentSessionManager manager = this.owner;
        // The event must be a Marker; any other type throws ClassCastException before the session
        // state is touched.
        Marker marker = (Marker) o;
        // Drop the cached session state and end the Stripe customer session
        manager.paymentSession = null;
        manager.sessionStarted = false;
        CustomerSession.Companion.endCustomerSession();
        l0.a.a.d.a("===> stripe session cleared on logout", new Object[0]);
    }

    public SessionLogoutListener(PaymentSessionManager paymentSessionManager) {
        this.owner = paymentSessionManager;
    }
}
