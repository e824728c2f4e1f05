/*
 * Saves the checkup when the save button is clicked, but only once at least one star is chosen.
 * With no star, a dialog the user cannot cancel asks for a rating. With a rating, the view model's
 * fields are packed into a SelfieInfo and saved, and the result is observed through
 * CheckupResourceObserver while the fragment's view exists.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import app.ui.dialog.PurchaseSuccessDialog
import com.lorratro.lorratro.DialogConfirmAction

class CheckupSaveClickListener(private val fragment: CheckupFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // The check reads the bar's own current rating, not the stored faceWidth.
        if (fragment.requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating < 1f) {
            val dialog: Dialog = PurchaseSuccessDialog(
                fragment.requireContext(),
                "One more thing",
                "Select rating for your skin with the stars selector ⭐️⭐️⭐️",
                "OK",
                DialogConfirmAction
            )
            dialog.setCancelable(false)
            dialog.show()

        } else {
            val viewModel = fragment.selfieViewModel
            // A rating of 6 counts as 7 in the score, any other rating is kept
            var scoreRating = viewModel.faceWidth
            if (viewModel.faceWidth == 6) scoreRating = 7
            // Mean of scoreRating and rotation, e.g. faceWidth 4 and rotation 5 give (4 + 5) / 2.0
            // = 4.5.
            val score = (scoreRating + viewModel.rotation).div(2.0)
            // cleanBitmap is asserted non-null here, so a save expects a photo to be present. Both
            // the combined score and the raw faceWidth are stored.
            val info = SelfieInfo(
                viewModel.cleanBitmap!!,
                score,
                viewModel.faceWidth,
                viewModel.rotation,
                viewModel.faceHeight,
                viewModel.faceCount,
                viewModel.isProcessing,
                null,
                viewModel.notes
            )
            // Observing with viewLifecycleOwner stops updates once the fragment's view is
            // destroyed.
            viewModel.saveSelfie(info)
                .observe(fragment.viewLifecycleOwner, CheckupResourceObserver(fragment))
        }
    }
}
