/*
 * On click, resets the gallery to single-image mode. It clears the retry count, refreshes the
 * gallery, shows the single image and info panels, and hides the comparison panels. It also tints
 * the single-image toggle white and the compare toggle in the unselected color.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.R

class ProgressGalleryResetClickListener(private val fragment: ProgressGalleryFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // retryCount is zeroed before refreshGallery runs, so the refresh starts from a retry
        // count of 0.
        fragment.viewModel.retryCount = 0
        fragment.refreshGallery()
        fragment.requireView()
            .findViewById<ConstraintLayout>(R.id.imageViewPanel).visibility = View.VISIBLE
        fragment.requireView()
            .findViewById<ConstraintLayout>(R.id.singleImageInfoPanel).visibility =
            View.VISIBLE
        fragment.requireView()
            .findViewById<ConstraintLayout>(R.id.doubleImageViewPanel).visibility = View.GONE
        fragment.requireView()
            .findViewById<ConstraintLayout>(R.id.compareImageInfoPanel).visibility =
            View.GONE
        val v = fragment.requireView()
            .findViewById<ImageView>(R.id.imageSingleSelfie)
        fragment.tintImage(v, R.color.white)
        val v2 = fragment.requireView()
            .findViewById<ImageView>(R.id.imageSelfieCompare)
        fragment.tintImage(v2, R.color.unselected_color)
    }
}
