/*
 * Switches the progress gallery into compare mode: it resets retryCount to 1, refreshes the
 * gallery, swaps the single-image panels for the double-image ones, highlights the compare icon
 * while dimming the single icon, then logs the click.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker

class CompareClickListener(private val fragment: ProgressGalleryFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.retryCount = 1
        fragment.refreshGallery()
        // The single-view panels use GONE, so they give up their layout space to the compare
        // panels.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.imageViewPanel).visibility = View.GONE
        fragment.requireView().findViewById<ConstraintLayout>(R.id.singleImageInfoPanel).visibility = View.GONE
        fragment.requireView().findViewById<ConstraintLayout>(R.id.doubleImageViewPanel).visibility = View.VISIBLE
        fragment.requireView().findViewById<ConstraintLayout>(R.id.compareImageInfoPanel).visibility = View.VISIBLE
        // White marks compare as the active mode, and the single-selfie icon takes the unselected
        // color.
        fragment.tintImage(fragment.requireView().findViewById<ImageView>(R.id.imageSelfieCompare), R.color.white)
        fragment.tintImage(fragment.requireView().findViewById<ImageView>(R.id.imageSingleSelfie), R.color.unselected_color)
        EventTracker.instance.trackEvent("clicked on compare button", null)
    }
}
