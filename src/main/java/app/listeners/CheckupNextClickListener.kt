/*
 * Handles a click on the checkup screen. If a clean bitmap is stored, it opens that bitmap full
 * screen with a shared-element transition; otherwise it steps back up the navigation graph.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupNextClickListener(private val fragment: CheckupFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        if(fragment.selfieViewModel.cleanBitmap != null) {
            val bitmap = fragment.selfieViewModel.cleanBitmap!!
            val directions = ActionCheckupFragmentToFullScreenImageFragment(bitmap)
            // The image view is paired with the transition name "selfie", and the target screen
            // must use the same name for the shared-element animation to link the two views.
            val sharedElements = arrayOf(
                Pair<View, String>(
                    fragment.requireView().findViewById<ImageView>(R.id.image),
                    "selfie"
                )
            )
            val extras = FragmentNavigatorExtras(*sharedElements)
            fragment.findNavController().navigate(directions, extras)
        }
        else {
            fragment.findNavController().navigateUp()
        }
    }
}
