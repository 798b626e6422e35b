/*
 * Stand-in for the Persian date and time picker library, which cannot be had here: only the
 * members that MoresettingActivity calls.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row that holds TimePickerDialog's hour and minute pickers; it is handed to onTimeSet.
 */
public class RadialPickerLayout extends LinearLayout {

    public RadialPickerLayout(Context context) {
        super(context);
    }
}
