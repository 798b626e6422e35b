/*
 * Stand-in for the Persian date and time picker library, which cannot be had here: only the
 * members that MoresettingActivity calls.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

/**
 * Lets the user pick an hour (0 to 23) and a minute, starting from the values given to
 * newInstance or setStartTime. OK hands them to the listener.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour;
    private int minute;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute,
                                               boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.setStartTime(hourOfDay, minute);
        return dialog;
    }

    /** Sets the time the pickers show, also once the dialog is open. */
    public void setStartTime(int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        if (hourPicker != null) {
            hourPicker.setValue(hourOfDay);
            minutePicker.setValue(minute);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout pickers = new RadialPickerLayout(getActivity());
        hourPicker = new NumberPicker(getActivity());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = new NumberPicker(getActivity());
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        setStartTime(hour, minute);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);

        return new AlertDialog.Builder(getActivity())
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTimeSet(pickers, hourPicker.getValue(), minutePicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
