/*
 * Tests MoresettingActivity with a stored device and mode1 true before each test. Its setting
 * buttons send "*1234*code", and the two language codes carry "!". Its toggles store boolean flags
 * and show them again when the screen reopens. The mode radio buttons and the reset button ask for
 * confirmation before changing settings and closing the screen.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Before;
import org.junit.Test;

public class MoresettingActivityTest extends AppTestSupport {

    @Before
    public void gsmDevice() {
        storeDevice("09121234567", "1234");
        prefs().edit().putBoolean("mode1", true).commit();
    }

    @Test
    public void deviceSettingButtonsSendTheirCodes() {
        int[] buttons = {R.id.shamsiTarikh_BTN, R.id.miladiTarikh_BTN, R.id.persion_BTN, R.id.english_BTN,
                R.id.smsrec_BTN, R.id.callrec_BTN};
        // The language codes 94 and 95 end in "!" even though no flag is stored.
        String[] codes = {"96", "97", "94!", "95!", "08", "09"};
        MoresettingActivity more = open(MoresettingActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            click(more, buttons[i]);
            assertEquals("*1234*" + codes[i], lastSms());
        }
    }

    @Test
    public void togglesAreStoredAndShownAgain() {
        int[] toggles = {R.id.khoroji1_TGB, R.id.khoroji2_TGB, R.id.rele1_TGB, R.id.rele2_TGB,
                R.id.pishnamayesh_TGB, R.id.faalPass_TGB};
        // keys[i] is the preference written by toggles[i]. The last one turns on the app password
        // that LoginActivity checks.
        String[] keys = {"khoroji1_1_SMS", "khoroji2_1_SMS", "rele1_1_SMS", "rele2_1_SMS", "Pishnamaiesh_1_SMS", "faalPass1"};
        MoresettingActivity more = open(MoresettingActivity.class);
        for (int i = 0; i < toggles.length; i++) {
            click(more, toggles[i]);
            assertTrue(keys[i], prefs().getBoolean(keys[i], false));
        }
        // Only the last toast is checked: turning faalPass1 on reports that the app password is
        // active.
        assertEquals("رمز ورود برنامه فعال شد!", lastToast());
        MoresettingActivity reopened = open(MoresettingActivity.class);
        for (int toggle : toggles) {
            assertTrue(reopened.<ToggleButton>findViewById(toggle).isChecked());
        }
        // Clicking a checked toggle turns it off and stores false, and the default true shows the
        // key was actually written.
        click(reopened, R.id.rele2_TGB);
        assertFalse(prefs().getBoolean("rele2_1_SMS", true));
    }

    @Test
    public void modeSwitchAndResetAskThenCloseTheApp() {
        MoresettingActivity more = open(MoresettingActivity.class);
        // mode1 starts true, so the trigger radio button is the change that needs confirming.
        click(more, R.id.trig_RDB);
        answerDialog(NO);
        // NO keeps the mode and the screen.
        assertTrue(prefs().getBoolean("mode1", false));
        assertFalse(more.isFinishing());
        click(more, R.id.trig_RDB);
        answerDialog(YES);
        // YES stores the new mode and closes the screen. GSM then switches it back on a new
        // screen.
        assertFalse(prefs().getBoolean("mode1", true));
        assertTrue(more.isFinishing());

        more = open(MoresettingActivity.class);
        click(more, R.id.GSM_RDB);
        answerDialog(YES);
        assertTrue(prefs().getBoolean("mode1", false));
        assertTrue(more.isFinishing());

        more = open(MoresettingActivity.class);
        click(more, R.id.Resetapp_BTN);
        answerDialog(YES);
        // Reset empties the whole MyPrefs store, including the device and the mode stored before
        // the test.
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(more.isFinishing());
    }
}
