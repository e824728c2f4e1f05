/*
 * Wraps the graph's scanner-to-subscriber action id in directions that carry no arguments, a new
 * object on each call.
 */
package com.lorratro.lorratro.view.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

/**
 * Directions from the QR scanner: the subscriber screen.
 */
public class QRScannerFragmentDirections {
    /**
     * Private, so only the static factory is used.
     */
    private QRScannerFragmentDirections() {
    }

    public static NavDirections actionQrCodeScannerFragmentToSubscriberActivity() {
        return new ActionOnlyNavDirections(R.id.action_qrCodeScannerFragment_to_subscriberActivity);
    }
}
