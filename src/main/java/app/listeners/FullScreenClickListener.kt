/*
 * Click handler that leaves the full-screen image by popping the fragment's navigation back stack;
 * the clicked view is not used.
 */
package app.listeners

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.lorratro.lorratro.FullScreenImageFragment

class FullScreenClickListener(private val fragment: FullScreenImageFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
