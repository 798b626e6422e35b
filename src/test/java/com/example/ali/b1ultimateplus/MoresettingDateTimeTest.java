/*
 * Tests sending the device date and time from MoresettingActivity. pick opens a picker dialog held
 * in a fragment tagged "tpd", finds its number pickers by walking the dialog's view tree, sets
 * them in order and confirms. The send button refuses with a toast until both a date and a time
 * are picked, then sends them as command 89.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MoresettingDateTimeTest extends AppTestSupport {

    /**
     * Depth-first walk, so pickers are collected in view-tree order, which is the order pick
     * assigns values.
     */
    private static void collectPickers(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Opens a picker with its button, sets its number pickers in order and presses OK. */
    private static void pick(MoresettingActivity screen, int button, int... values) {
        click(screen, button);
        // The date and time pickers are both found under the same tag.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getFragmentManager().findFragmentByTag("tpd")).getDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collectPickers(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < values.length; i++) {
            // More values than pickers would throw IndexOutOfBoundsException. Fewer values leave
            // the remaining pickers at their defaults.
            pickers.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsThePickedDateAndTime() {
        storeDevice("09121234567", "1234");
        MoresettingActivity screen = open(MoresettingActivity.class);

        // With nothing picked, the date is asked for first.
        click(screen, R.id.ersalTime_BTN);
        assertEquals("لطفاً تاریخ را تنظیم کنید!", lastToast());
        pick(screen, R.id.date_BTN, 1396, 1, 5);
        click(screen, R.id.ersalTime_BTN);
        assertEquals("لطفاً زمان را تنظیم کنید!", lastToast());
        // Neither refusal sent an SMS.
        assertNull(lastSms());

        pick(screen, R.id.time_BTN, 8, 30);
        click(screen, R.id.ersalTime_BTN);
        // Worked example: 1396, 1, 5 and 8:30 become 13960105 and 0830, with each part after the
        // year padded to two digits, giving *1234*89*139601050830.
        assertEquals("*1234*89*139601050830", lastSms());
    }
}
