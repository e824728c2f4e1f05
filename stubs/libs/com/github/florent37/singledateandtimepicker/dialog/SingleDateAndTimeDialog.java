/*
 * Stand-in for SingleDateAndTimePicker's SingleDateAndTimeDialog (com.github.florent37:singledateandtimepicker),
 * which no registry reached here serves. Only the Builder members the app calls: a plain dialog with one wheel
 * (NumberPicker) each for the next seven days, the hours and the minutes (in steps); OK hands the picked date to
 * the Listener. Month, day-of-month and year wheels are not drawn (the app switches them off).
 */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Composes the picked Date from the moment the dialog opened plus the day offset, then sets the
 * wheels' hour and stepped minute and zeroes the seconds; a hidden wheel keeps its starting value.
 */
public class SingleDateAndTimeDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private Listener listener;
        private int minutesStep = 1;
        private boolean displayDays = true, displayHours = true, displayMinutes = true;
        private Integer mainColor;

        public Builder(Context context) { this.context = context; }

        public Builder title(String title) { this.title = title; return this; }
        public Builder listener(Listener listener) { this.listener = listener; return this; }
        public Builder minutesStep(int minutesStep) { this.minutesStep = minutesStep; return this; }
        public Builder displayDays(boolean display) { displayDays = display; return this; }
        public Builder displayHours(boolean display) { displayHours = display; return this; }
        public Builder displayMinutes(boolean display) { displayMinutes = display; return this; }
        /**
         * These three flags are ignored here, since no such wheels are built; the library shows or
         * hides them.
         */
        public Builder displayMonth(boolean display) { return this; }
        public Builder displayDaysOfMonth(boolean display) { return this; }
        public Builder displayYears(boolean display) { return this; }
        public Builder mainColor(int color) { mainColor = color; return this; }

        /** Shows the dialog, starting at now (minutes rounded down to the step). */
        public void display() {
            final Calendar now = Calendar.getInstance();
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            // Only today and the next six days are offered, a shorter span than the library's day
            // wheel.
            String[] days = new String[7];
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.US);
            for (int i = 0; i < 7; i++) {
                Calendar day = (Calendar) now.clone();
                day.add(Calendar.DAY_OF_YEAR, i);
                days[i] = i == 0 ? "Today" : dayFormat.format(day.getTime());
            }
            final NumberPicker dayWheel = wheel(wheels, 0, 6, days, displayDays);
            final NumberPicker hourWheel = wheel(wheels, 0, 23, null, displayHours);
            String[] minutes = new String[60 / minutesStep];
            for (int i = 0; i < minutes.length; i++) minutes[i] = String.format(Locale.US, "%02d", i * minutesStep);
            final NumberPicker minuteWheel = wheel(wheels, 0, minutes.length - 1, minutes, displayMinutes);
            hourWheel.setValue(now.get(Calendar.HOUR_OF_DAY));
            minuteWheel.setValue(now.get(Calendar.MINUTE) / minutesStep);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(wheels)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = (Calendar) now.clone();
                        picked.add(Calendar.DAY_OF_YEAR, dayWheel.getValue());
                        picked.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
                        picked.set(Calendar.MINUTE, minuteWheel.getValue() * minutesStep);
                        picked.set(Calendar.SECOND, 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        if (listener != null) listener.onDateSelected(picked.getTime());
                    }
                }).create();
            dialog.show();
            if (mainColor != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mainColor);
        }

        private NumberPicker wheel(LinearLayout parent, int min, int max, String[] labels, boolean shown) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            if (labels != null) wheel.setDisplayedValues(labels);
            if (shown) parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            return wheel;
        }
    }
}
