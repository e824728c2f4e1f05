/*
 * Closes the checkup screen on tap by popping the back stack of the navigation controller hosting
 * the fragment.
 */
package app.listeners

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.lorratro.lorratro.CheckupFragment

class CheckupAnimatorClickListener(private val fragment: CheckupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
