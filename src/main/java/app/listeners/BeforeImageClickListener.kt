/*
 * Shows the before overlay and hides the after overlay so only one is visible, then records step
 * 1; requireView throws if the fragment has no view.
 */
package app.listeners

import android.view.View
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.R

class BeforeImageClickListener(private val fragment: ProgressGalleryFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireView().findViewById<View>(R.id.beforeImageViewOverlay).visibility = View.VISIBLE
        fragment.requireView().findViewById<View>(R.id.afterImageViewOverlay).visibility = View.GONE
        fragment.viewModel.step = 1
    }
}
