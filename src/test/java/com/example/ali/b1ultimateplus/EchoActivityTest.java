/*
 * Checks EchoActivity, the trigger-mode screen, whose buttons act on touch rather than click.
 * Pressing a button swaps its background, and lifting the finger restores it and sends
 * "*password*code". The codes are stop 00, lock 01, unlock 02, status 90 and charge control 91.
 * The setting and add-charge buttons open the trigger screens instead of sending.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

public class EchoActivityTest extends AppTestSupport {

    @Test
    public void touchedButtonsSendTheirCodesAndOpenTheTriggerScreens() {
        storeDevice("09121234567", "1234");
        EchoActivity echo = open(EchoActivity.class);

        View stop = echo.findViewById(R.id.tavaghofHoshdar_BTB);
        // Only the press is sent here, so the pressed background can be read before the finger is
        // lifted.
        touch(stop, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.butten_sharzh_to, shadowOf(stop.getBackground()).getCreatedFromResId());
        touch(stop, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.butten_sharzh, shadowOf(stop.getBackground()).getCreatedFromResId());
        assertEquals("*1234*00", lastSms());

        // buttons and codes are parallel arrays, so entry i of one is expected to send entry i of
        // the other.
        int[] buttons = {R.id.lock_BTN, R.id.unlock_BTB, R.id.status_BTN, R.id.controlsharge_BTN};
        String[] codes = {"01", "02", "90", "91"};
        for (int i = 0; i < buttons.length; i++) {
            touch(echo.findViewById(buttons[i]));
            assertEquals("*1234*" + codes[i], lastSms());
        }

        // nextScreen takes the started intent off the queue, so each check sees only the screen
        // opened by the touch just before it.
        touch(echo.findViewById(R.id.setting_BTB));
        assertEquals(SettingtrigActivity.class.getName(), nextScreen(echo));
        touch(echo.findViewById(R.id.addSharge_BTN));
        assertEquals(AddshargetrigActivity.class.getName(), nextScreen(echo));
    }
}
