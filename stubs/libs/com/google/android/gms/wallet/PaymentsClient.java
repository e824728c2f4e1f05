// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet is not served; Google Pay is a
// billing service that cannot run here). Billing answers unpaid: Google Pay is not ready, and a payment request fails
// as unavailable. Only a test's own call to setTestAnswers(...) makes it ready and lets a request return payment data.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
    private static boolean readyToPay = false;
    private static String paymentDataJson = null;

    final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests only: what Google Pay answers from now on (ready or not, and the payment data JSON, or null for unpaid). */
    public static synchronized void setTestAnswers(boolean ready, String paymentDataJsonOrNull) {
        readyToPay = ready;
        paymentDataJson = paymentDataJsonOrNull;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        synchronized (PaymentsClient.class) {
            return Tasks.forResult(readyToPay);
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        synchronized (PaymentsClient.class) {
            if (paymentDataJson == null) {
                return Tasks.forException(new ApiException(
                        new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available here")));
            }
            return Tasks.forResult(new PaymentData(paymentDataJson));
        }
    }
}
