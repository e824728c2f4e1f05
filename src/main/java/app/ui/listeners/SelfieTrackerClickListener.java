/*
 * A stateless click listener that posts the string "selfie_tracker_root" to EventBus on every
 * click. One shared static instance serves any number of views.
 */
package app.ui.listeners;

import android.view.View;

import app.core.EventBus;

public final class SelfieTrackerClickListener implements View.OnClickListener {
    public static final SelfieTrackerClickListener instance = new SelfieTrackerClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.post("selfie_tracker_root");
    }
}
