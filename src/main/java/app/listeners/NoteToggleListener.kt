/*
 * Toggles the note panel and keeps isCaptured on the view model in step with it: true while the
 * panel shows, false while it is hidden.
 */
package app.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.R

class NoteToggleListener(private val fragment: ProgressGalleryFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentVisibility = fragment.requireView().findViewById<ConstraintLayout>(R.id.noteTextPanel).visibility
        fragment.requireView().findViewById<ConstraintLayout>(R.id.noteTextPanel).apply {
            // Any state but VISIBLE, GONE included, counts as hidden and opens the panel; closing
            // uses INVISIBLE, so the panel keeps its layout space.
            when (currentVisibility) {
                View.VISIBLE -> {
                    visibility = View.INVISIBLE
                    fragment.viewModel.isCaptured = false
                }
                else -> {
                    visibility = View.VISIBLE
                    fragment.viewModel.isCaptured = true
                }
            }
        }
    }
}
