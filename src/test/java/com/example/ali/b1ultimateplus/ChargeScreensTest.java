/*
 * Tests SharzhActivity and AddshargetrigActivity against device password 1234 on 09121234567,
 * which is stored before each test. A charge formula is sent as "*1234*93" followed by the formula
 * as typed, and a control formula as "*1234*92" followed by the formula. An empty control formula
 * asks first, then sends the bare code and clears the stored formula. The trigger-mode screen
 * refuses an empty field and closes once it has sent.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Before;
import org.junit.Test;

/** Charging the SIM and its control formula, in both modes. */
public class ChargeScreensTest extends AppTestSupport {

    @Before
    public void device() {
        storeDevice("09121234567", "1234");
    }

    @Test
    public void chargeCodeAndControlFormula() {
        SharzhActivity charge = open(SharzhActivity.class);
        type(charge, R.id.formolVaRamz_ETX, "*140*1234567890#");
        click(charge, R.id.formolVaRamzSharzh_BTN);
        // Worked example: "*1234*93" plus "*140*1234567890#" gives *1234*93*140*1234567890#, with
        // the formula appended unchanged.
        assertEquals("*1234*93*140*1234567890#", lastSms());

        type(charge, R.id.formolControlSharzh_ETX, "*555*1*2#");
        click(charge, R.id.formolControlSharzh_BTN);
        assertEquals("*1234*92*555*1*2#", lastSms());
        // Reopening the screen shows the sent control formula, so it was stored and is loaded back
        // into the field.
        assertEquals("*555*1*2#", text(open(SharzhActivity.class), R.id.formolControlSharzh_ETX));
    }

    @Test
    public void emptyControlFormulaAsksThenSends92AndClearsIt() {
        // A formula is stored first so the test can see that NO keeps it and YES clears it.
        prefs().edit().putString("formolControlSharzh1", "*555*1*2#").commit();
        SharzhActivity charge = open(SharzhActivity.class);
        type(charge, R.id.formolControlSharzh_ETX, "");
        click(charge, R.id.formolControlSharzh_BTN);
        answerDialog(NO);
        assertNull(lastSms());
        assertEquals("*555*1*2#", prefs().getString("formolControlSharzh1", ""));

        click(charge, R.id.formolControlSharzh_BTN);
        answerDialog(YES);
        // With no formula, the SMS is just the password prefix and code 92.
        assertEquals("*1234*92", lastSms());
        // The default "x" shows the key now holds an empty string rather than being absent.
        assertEquals("", prefs().getString("formolControlSharzh1", "x"));
    }

    @Test
    public void triggerModeChargeClosesAfterTheSend() {
        AddshargetrigActivity charge = open(AddshargetrigActivity.class);
        click(charge, R.id.formolVaRamzSharzhtrig_BTN);
        assertEquals("لطفاً فرمول و رمز شارژ را وارد نمایید!", lastToast());
        // An empty field only raises the toast and leaves the screen open.
        assertFalse(charge.isFinishing());

        type(charge, R.id.formolVaRamztrig_ETX, "*140*1234567890#");
        click(charge, R.id.formolVaRamzSharzhtrig_BTN);
        assertEquals("*1234*93*140*1234567890#", lastSms());
        assertTrue(charge.isFinishing());
    }
}
