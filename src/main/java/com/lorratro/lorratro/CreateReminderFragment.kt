/*
 * Runs the reminder editing screen. It binds a CreateReminderViewModel to the inflated layout,
 * passes the view model the reminder id from the arguments, and attaches observer objects to the
 * view model's result streams. Two streams are observed for the fragment's whole life from
 * onCreate; the other four are observed only for the life of the view, from onViewCreated. The
 * nested dialog shows a time picker and sends the chosen time to a given listener or to a
 * ReminderTimeListener built on the parent fragment.
 */
package com.lorratro.lorratro

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.databinding.CreateReminderFragmentBinding
import app.listeners.CreateReminderFragmentArgs
import app.listeners.ReminderDayTimeObserver
import app.listeners.ReminderDismissObserver
import app.listeners.ReminderErrorObserver
import app.listeners.ReminderObserver
import app.listeners.ReminderTimeListener
import app.listeners.ReminderTimePickerObserver
import app.listeners.RepeatTypeObserver
import com.lorratro.lorratro.viewmodel.CreateReminderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 *  A fragment to Create, Update, delete a Reminder.
 */

class CreateReminderFragment : Fragment() {

    /**
     * Koin resolves the view model. It is public so that helpers holding this fragment, such as
     * RepeatTypeSelectionHandler, can reach it.
     */
    val viewModel by viewModel<CreateReminderViewModel>()
    private lateinit var binding: CreateReminderFragmentBinding

    companion object {
        /**
         * RepeatTypeSelectionHandler compares the selected index with this value: 0 maps to DAILY,
         * and any other index maps to WEEKLY.
         */
        const val DEFAULT_ID = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the owner here, so these observers stay registered when the view
        // is destroyed and recreated.
        viewModel.cancelResult.observe(this, ReminderObserver(this))
        viewModel.stateResult.observe(this, ReminderErrorObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_reminder,
            container,
            false
        )

        // The layout's variables get the view model and this fragment, and the view lifecycle
        // owner lets its LiveData expressions refresh.
        binding.apply {
            viewModel = this@CreateReminderFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            fragment = this@CreateReminderFragment
        }

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets init with the passed reminder id only when arguments exist; without
        // arguments, init is not called here.
        arguments?.let {
            val reminderId = CreateReminderFragmentArgs.fromBundle(it).reminder
            viewModel.init(reminderId)
        }
        // These observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are added again for each new view.
        viewModel.deleteResult.observe(viewLifecycleOwner, ReminderTimePickerObserver(this))
        viewModel.updateResult.observe(viewLifecycleOwner, ReminderDayTimeObserver(this))
        viewModel.countResult.observe(viewLifecycleOwner, RepeatTypeObserver(this))
        viewModel.createResult.observe(viewLifecycleOwner, ReminderDismissObserver(this))
    }

    /**
     * This Dialog is responsible for pick the time and set it accordingly. Recreated by the
     * fragment manager (after a rotation) without a listener, it sets the time on its parent
     * fragment.
     */
    class ReminderTimePickerDialog(
        private val listener: TimePickerDialog.OnTimeSetListener? = null,
    ) : DialogFragment() {

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * The picker opens at the current hour and minute, in 24-hour form if the device uses it.
         * Without a listener, parentFragment is cast to CreateReminderFragment, so the dialog must
         * have been shown through that fragment's child fragment manager.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current time as the default values for the picker
            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)
            // Create a new instance of TimePickerDialog and return it
            return TimePickerDialog(
                activity, R.style.date_picker_theme,
                listener ?: ReminderTimeListener(parentFragment as CreateReminderFragment), hour, minute,
                DateFormat.is24HourFormat(activity)
            )
        }
    }
}
