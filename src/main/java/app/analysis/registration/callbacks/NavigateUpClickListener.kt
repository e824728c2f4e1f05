/*
 * Click handler that moves the custom kit fragment's nav controller up one destination.
 */
package app.analysis.registration.callbacks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.lorratro.lorratro.view.ui.analysis.YourCustomKitFragment

class NavigateUpClickListener(private val enabled: Boolean,
                              private val fragment: YourCustomKitFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Set at construction, so a listener built with false ignores every click.
        if (enabled) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
