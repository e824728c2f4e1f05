// Stand-in for com.google.android.gms.wallet.WalletConstants (play-services-wallet is not served; Google Pay is a
// billing service that cannot run here). Only the constant the app uses.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}
