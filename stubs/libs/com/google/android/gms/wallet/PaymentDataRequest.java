// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet is not served). Holds the
// request JSON the app builds.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
