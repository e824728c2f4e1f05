/*
 * Click listener that navigates up from the fragment's current navigation destination.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.DoesntWorkForMeFragment

class DoesntWorkForMeClickListener(private val fragment: DoesntWorkForMeFragment) :
    View.OnClickListener {

    override fun onClick(p0: View?) {
        fragment.findNavController().navigateUp()
    }
}
