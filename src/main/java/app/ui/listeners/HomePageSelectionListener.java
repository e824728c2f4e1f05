/*
 * Rx consumer that routes string events for the home page fragment. A selfie tracker key is stored
 * as a pending destination, a root key switches the bottom navigation to the log tab, and a renew
 * key navigates to the renew membership screen. Both UI actions catch any exception and log it,
 * together with whether the fragment still has a context and an activity. Other strings are
 * ignored.
 */
package app.ui.listeners;

import androidx.navigation.fragment.NavHostFragment;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorratro.lorratro.R;
import com.lorratro.lorratro.view.ui.HomePageFragment;

public final class HomePageSelectionListener implements Consumer<Object> {
   public final HomePageFragment homePageFragment;

   @Override
   public final void accept(Object event) {
      HomePageFragment fragment = this.homePageFragment;
      // The cast assumes every event is a String; any other type throws ClassCastException out of
      // accept.
      String it = (String) event;
      if (it.contentEquals("selfie_tracker")) {
         // Only records the value on the fragment; no view is touched here.
         fragment.setPendingDestination(it);
      } else if (it.contentEquals("selfie_tracker_root")) {
         // A failure in looking up the view or selecting the tab is caught and logged, so accept
         // does not throw.
         try {
            ((BottomNavigationView) fragment.findCachedViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.bottom_log);
         } catch (Exception e) {
            String message = e.getLocalizedMessage();
            Object[] args = new Object[0];
            Timber.Tree logger = Timber.asTree();
            logger.e(message, args);
            // Logs two booleans: first whether the context is null, then whether the activity is
            // null.
            logger.d(new StringBuilder().append("===> error **** ").append(fragment.getContext() == null).append(" , ").append(fragment.getActivity() == null).toString());
         }
      } else if (it.contentEquals("renew")) {
         try {
            // Navigates by action id, with no arguments, options or extras.
            NavHostFragment.findNavController(fragment).navigate(R.id.action_homePageFragment_to_renewMembership, null, null, null);
         } catch (Exception e) {
            String message = e.getLocalizedMessage();
            Object[] args = new Object[0];
            Timber.Tree logger = Timber.asTree();
            logger.e(message, args);
            logger.d(new StringBuilder().append("===> error **** ").append(fragment.getContext() == null).append(" , ").append(fragment.getActivity() == null).toString());
         }
      }
   }

   public HomePageSelectionListener(HomePageFragment homePageFragment) {
      this.homePageFragment = homePageFragment;
   }
}
