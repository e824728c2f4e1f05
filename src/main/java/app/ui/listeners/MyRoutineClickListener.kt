/*
 * Click handler that moves from the home screen to the my-routine screen.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class MyRoutineClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The action id is wrapped in argument-free directions because navigateWithDirections
        // takes a directions object together with the home destination id.
        val action = ActionOnlyNavDirections(R.id.action_homePageFragment_to_myRoutineFragment)
        fragment.findNavController().navigateWithDirections(
            R.id.homePageFragment,
            action
        )
    }
}
