/*
 * Deletes a reminder when its row is swiped. The reminder is found by the row's adapter position
 * and removed through the owning fragment's view model; the swipe direction is ignored.
 */
package com.lorratro.lorratro

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ReminderListAdapter
import app.nav.tracker.SwipeDeleteCallback
import timber.log.Timber

class SwipeToDeleteCallback(
    private val fragment: RemindersFragment,
    private val adapter: ReminderListAdapter,
    context: Context
) :
    SwipeDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.bindingAdapterPosition
        Timber.d("===> selfie swiped $pos")
        // getOrNull returns null for NO_POSITION (-1) or any out-of-range position, and return
        // then exits without deleting anything.
        fragment.viewModel.deleteReminder(adapter.currentList.getOrNull(pos) ?: return)
    }
}
