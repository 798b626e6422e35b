/*
 * Tests MainActivity, the screen opened when mode1 is true, with device password 1234 on
 * 09121234567 stored before each test. Back asks for confirmation, and YES opens
 * EndsplashscreenActivity, which closes itself after a delay. Command buttons send "*1234*code" to
 * the stored number, adding "!" for a relay or output pair whose flag is on. The call button dials
 * the device, and missing permissions are requested when the screen opens.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

public class MainActivityTest extends AppTestSupport {

    @Before
    public void device() {
        storeDevice("09121234567", "1234");
    }

    @Test
    public void backAsksThenTheEndScreenClosesTheApp() {
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        answerDialog(NO);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        answerDialog(YES);
        assertTrue(main.isFinishing());
        // YES both closes the main screen and starts the end screen.
        assertEquals(EndsplashscreenActivity.class.getName(), nextScreen(main));

        EndsplashscreenActivity end = open(EndsplashscreenActivity.class);
        // At three seconds the end screen is still open and by four it has finished, so its delay
        // is over three seconds and at most four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(end.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(end.isFinishing());
    }

    @Test
    public void commandButtonsSendTheirCodesWithTheFlaggedExclamationMark() {
        // buttons and codes are parallel arrays: button i is expected to send code i.
        int[] buttons = {R.id.tavaghofHoshdar_BTB, R.id.vaziatDastgah_BTN, R.id.barasiSharzh_BTN, R.id.lock_BTN,
                R.id.unlock_BTN, R.id.rele_OFF_1_BTN, R.id.rele_ON_1_BTN, R.id.rele_OFF_2_BTN, R.id.rele_ON_2_BTN,
                R.id.khoroji_OFF_1_BTN, R.id.khoroji_ON_1_BTN, R.id.khoroji_OFF_2_BTN, R.id.khoroji_ON_2_BTN};
        String[] codes = {"00", "90", "91", "01", "02", "30", "31", "40", "41", "10", "11", "20", "21"};
        MainActivity main = open(MainActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals("*1234*" + codes[i], lastSms());
        }
        // All commands go to the stored SIM number.
        assertEquals("09121234567", lastSmsNumber());

        // Each flag adds "!" to its own pair of buttons only.
        String[] flags = {"rele1_1_SMS", "rele2_1_SMS", "khoroji1_1_SMS", "khoroji2_1_SMS"};
        for (int f = 0; f < flags.length; f++) {
            // All four flags are reset and exactly one is set on each pass, so each pass tests one
            // flag on its own.
            prefs().edit().putBoolean("rele1_1_SMS", false).putBoolean("rele2_1_SMS", false)
                    .putBoolean("khoroji1_1_SMS", false).putBoolean("khoroji2_1_SMS", false)
                    .putBoolean(flags[f], true).commit();
            main = open(MainActivity.class);
            // From index 5 on, the buttons are the relay and output pairs, each listed OFF then
            // ON.
            for (int i = 5; i < buttons.length; i++) {
                click(main, buttons[i]);
                // Pairs map to flags in array order. Indexes 5 and 6 are pair 0 (rele1_1_SMS), 7
                // and 8 pair 1, 9 and 10 pair 2, 11 and 12 pair 3; for example, i = 9 gives (9 -
                // 5) / 2 = 2, khoroji1_1_SMS.
                boolean flagged = (i - 5) / 2 == f;
                assertEquals("*1234*" + codes[i] + (flagged ? "!" : ""), lastSms());
            }
        }
    }

    @Test
    public void callsTheDeviceAndOpensSettings() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.call_BTN);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the stored SIM number as a tel: URI.
        assertEquals("tel:09121234567", call.getDataString());
        // Calling sends no SMS.
        assertNull(lastSms());

        click(main, R.id.setting_BTN);
        assertEquals(SetingActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void asksForCallAndSmsInOneRequestThenForWhatIsStillMissing() {
        MainActivity main = open(MainActivity.class);
        // With neither permission granted, both are asked for in one request, CALL_PHONE first.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main = open(MainActivity.class);
        // Once CALL_PHONE is granted, a newly opened screen asks only for SEND_SMS.
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
