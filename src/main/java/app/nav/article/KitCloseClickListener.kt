/*
 * Click listener that closes the custom-kit sheet by passing its destination id to
 * popBackStackIfAt on the activity's nav_host_fragment controller.
 */
package app.nav.article

import android.view.View
import androidx.navigation.Navigation
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.bottomsheet.YourCustomKitBottomsheet

class KitCloseClickListener(val kitSheet: YourCustomKitBottomsheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        timber.log.Timber.d("closeFragment:")
        // Does nothing when the sheet is not attached to an activity.
        kitSheet.activity?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStackIfAt(
                R.id.yourCustomKitBottomsheet
            )
        }
    }
}
