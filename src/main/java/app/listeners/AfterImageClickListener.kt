/*
 * Shows the after overlay and hides the before overlay, then records step 2 on the fragment's view
 * model; BeforeImageClickListener does the mirror image with step 1.
 */
package app.listeners

import android.view.View
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.R

class AfterImageClickListener(private val fragment: ProgressGalleryFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireView().findViewById<View>(R.id.beforeImageViewOverlay).visibility = View.GONE
        fragment.requireView().findViewById<View>(R.id.afterImageViewOverlay).visibility = View.VISIBLE
        fragment.viewModel.step = 2
    }
}
