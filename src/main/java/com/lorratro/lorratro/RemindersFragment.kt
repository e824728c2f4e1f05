/*
 * Shows the reminders list, with switch toggles, taps and swipes on each row passed to
 * ReminderViewModel or to navigation. onCreate registers the state observers and a back handler
 * against the fragment's own lifecycle. onCreateView inflates the binding and links it to the view
 * model. onViewCreated then loads the reminders, builds the adapter and attaches swipe-to-delete.
 * viewModel is public so SwipeToDeleteCallback can reach deleteReminder.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.RemindersFragmentDirections
import app.listeners.RemindersNavObserver
import app.listeners.RemindersStateObserver
import app.databinding.ReminderBindingBase
import app.listeners.navigateWithDirections
import app.adapters.ReminderItemListener
import app.adapters.ReminderListAdapter
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.viewmodel.ReminderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * RemindersFragment - List of reminders that you can switch on/off
 */
class RemindersFragment : Fragment() {
    /**
     * Assigned in onCreateView; it must not be read before then.
     */
    private lateinit var binding: ReminderBindingBase
    val viewModel: ReminderViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Owner is the fragment, not its view, so these observers stay registered while the view
        // is torn down and rebuilt.
        viewModel.updateState.observe(this, RemindersNavObserver(this))
        viewModel.actionState.observe(this, RemindersStateObserver(this))

        // Enabled from the start, so while this fragment is active the back button pops the
        // navigation back stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        // Passing the fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this, callback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReminderBindingBase.inflate(
            inflater,
            container,
            false
        )
        binding.viewModel = viewModel
        // Using the view's lifecycle stops binding observation when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including after returning from the create screen.
        viewModel.initReminders()

        val adapter = ReminderListAdapter(object : ReminderItemListener {
            override fun onReminderSwitchChanged(reminder: Reminder, toggle: Boolean) {
                viewModel.switchReminder(reminder, toggle)
            }

            override fun onReminderClicked(reminder: Reminder) {
                // The reminder id is set as the navigation argument so the create screen opens
                // that reminder.
                val action = RemindersFragmentDirections.actionRemindersToCreateReminderFragment().apply {
                    setReminder(reminder.id)
                }
                findNavController().navigateWithDirections(R.id.remindersFragment, action)
            }
        })
        binding.remindersList.adapter = adapter

        // swipe to delete
        val callback = SwipeToDeleteCallback(this, adapter, requireContext())
        // ItemTouchHelper sends swipe gestures on the list to the callback, which turns them into
        // deletes.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.remindersList)
    }
}
