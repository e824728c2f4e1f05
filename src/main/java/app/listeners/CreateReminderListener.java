package app.listeners;

import com.lorratro.lorratro.CreateReminderFragment;

import reminder.picker.PickerCallback;

/**
 * Picker callback that keeps the create-reminder fragment it was built with.
 */
public final class CreateReminderListener implements PickerCallback {
    public final CreateReminderFragment fragment;

    public CreateReminderListener(CreateReminderFragment fragment) {
        this.fragment = fragment;
    }
}
