/*
 * Rx consumer that casts each event to SelfieEvent and, 300 ms later, runs a SelfieEventRunnable
 * for the home page fragment through a new Handler.
 */
package app.ui.listeners;

import android.os.Handler;

import io.reactivex.functions.Consumer;

import com.lorratro.lorratro.view.ui.HomePageFragment;

public final class HomePageDelayedHandler implements Consumer<Object> {
   public final HomePageFragment homePageFragment;

   @Override
   public final void accept(Object event) {
      HomePageFragment fragment = this.homePageFragment;
      SelfieEvent it = (SelfieEvent) event;
      // new Handler() binds to the calling thread's Looper, so accept must run on a thread that
      // has one.
      new Handler().postDelayed(new SelfieEventRunnable(fragment, it), 300L);
   }

   public HomePageDelayedHandler(HomePageFragment homePageFragment) {
      this.homePageFragment = homePageFragment;
   }
}
