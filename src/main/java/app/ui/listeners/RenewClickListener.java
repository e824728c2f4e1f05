/*
 * Stateless click listener, shared through INSTANCE, that posts the "renew" event for any click.
 */
package app.ui.listeners;

import android.view.View;

import app.core.EventBus;

public final class RenewClickListener implements View.OnClickListener {
   public static final RenewClickListener INSTANCE = new RenewClickListener();

   @Override
   public final void onClick(View it) {
      EventBus.post("renew");
   }
}
