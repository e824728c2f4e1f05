/*
 * Receives the date picked in the reminder's date-time dialog and writes it into the fragment's
 * reminder through its view model.
 */
package app.listeners;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimeDialog;
import com.lorratro.lorratro.CreateReminderFragment;

import java.util.Date;

import app.viewmodel.ReminderViewModel2;

public final class CreateReminderListener implements SingleDateAndTimeDialog.Listener {
    public final CreateReminderFragment fragment;

    public CreateReminderListener(CreateReminderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The picked day and time become the reminder's day and its time of day.
     */
    @Override
    public void onDateSelected(Date date) {
        ReminderViewModel2 viewModel = fragment.getViewModel();
        viewModel.getReminderRepository().updateDayAndDateFromDate(viewModel.getReminder(), date);
        // Runs after the repository update, so the shown time text reflects the newly set date.
        viewModel.updateTimeText();
    }
}
