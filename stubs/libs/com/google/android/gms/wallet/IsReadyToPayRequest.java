// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet is not served). Holds the
// request JSON the app builds.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
