/*
 * Deletes a selfie when its row is swiped. The item is found by the row's adapter position in the
 * fragment's adapter list and is passed to the fragment's view model.
 */
package app.nav.tracker

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment
import timber.log.Timber

class SelfieSwipeCallback(
    val fragment: SelfieTrackerFragment,
    context: Context
) : SwipeDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Timber.d("===> selfie swiped ${viewHolder.bindingAdapterPosition}")
        val viewModel = fragment.viewModel
        // A position that is out of range, such as NO_POSITION (-1) after the list has changed,
        // gives null from getOrNull, and the swipe then does nothing.
        val item: Selfie = fragment.adapter.currentList.getOrNull(viewHolder.bindingAdapterPosition) ?: return

        viewModel.deleteSelfie(item)
    }
}
