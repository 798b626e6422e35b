/*
 * Checks the memory screen, where each slot has a C switch and an R switch. Their states are
 * folded into one digit per slot and sent as one SMS, with the digits stored per slot. A reopened
 * screen must turn those digits back into switch states. The test also covers the query, the back
 * button, and the permission request made when the screen opens.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Switch;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

public class PermitionActivityTest extends AppTestSupport {

    private static Switch sw(PermitionActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void switchDigitsAreSentStoredAndRestored() {
        storeDevice("09121234567", "1234");
        PermitionActivity memory = open(PermitionActivity.class);
        sw(memory, R.id.hafeze_C_1_SW).setChecked(true);
        sw(memory, R.id.hafeze_C_3_SW).setChecked(true);
        sw(memory, R.id.hafeze_R_3_SW).setChecked(true);
        sw(memory, R.id.hafeze_R_10_SW).setChecked(true);
        click(memory, R.id.hafezeh_BTN);
        // C counts 1 and R counts 2 in a slot's digit. Slot 1 with C gives 1, slot 2 gives 0, slot
        // 3 with both gives 3, slots 4 to 9 give 0 and slot 10 with R gives 2, so code 98 carries
        // "1030000002".
        assertEquals("*1234*98*1030000002", lastSms());
        assertEquals("1", prefs().getString("hafezeh1-1", ""));
        assertEquals("0", prefs().getString("hafezeh1-2", ""));
        assertEquals("3", prefs().getString("hafezeh1-3", ""));
        assertEquals("2", prefs().getString("hafezeh1-10", ""));

        PermitionActivity reopened = open(PermitionActivity.class);
        int[] switches = {R.id.hafeze_C_1_SW, R.id.hafeze_R_1_SW, R.id.hafeze_C_2_SW, R.id.hafeze_R_2_SW,
                R.id.hafeze_C_3_SW, R.id.hafeze_R_3_SW, R.id.hafeze_C_10_SW, R.id.hafeze_R_10_SW};
        // Decoding the stored digits: 1 turns on only C, 0 turns on neither, 3 turns on both, and
        // 2 turns on only R.
        boolean[] checked = {true, false, false, false, true, true, false, true};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(checked[i], sw(reopened, switches[i]).isChecked());
        }

        click(reopened, R.id.estalamHafezeh_BTN);
        assertEquals("*1234*99", lastSms());
        click(reopened, R.id.backPermision_BTN);
        assertEquals(SetingActivity.class.getName(), nextScreen(reopened));
    }

    @Test
    public void asksForCallAndSmsInOneRequest() {
        PermitionActivity memory = open(PermitionActivity.class);
        // Opening the screen asks for both permissions in one request, even with no device stored.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                shadowOf(memory).getLastRequestedPermission().requestedPermissions);
    }
}
