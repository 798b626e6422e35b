/*
 * Checks the settings screen. The phone, device password and app password are saved on every
 * change, and a field shows red while it is too short. The eye button reveals the password only
 * while held, and the clear button empties the phone number. The test also checks that each button
 * and the back key open the right screen.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

public class SetingActivityTest extends AppTestSupport {

    @Test
    public void fieldsAreSavedAsTypedAndRedWhileTooShort() {
        SetingActivity settings = open(SetingActivity.class);
        EditText phone = settings.findViewById(R.id.shomaresimkart_ETX);
        // Ten digits are saved as typed but still shown red; eleven turn the text black.
        type(settings, R.id.shomaresimkart_ETX, "0912123456");
        assertEquals("0912123456", prefs().getString("phone1", ""));
        assertEquals(Color.RED, phone.getCurrentTextColor());
        type(settings, R.id.shomaresimkart_ETX, "09121234567");
        assertEquals("09121234567", prefs().getString("phone1", ""));
        assertEquals(Color.BLACK, phone.getCurrentTextColor());

        EditText password = settings.findViewById(R.id.etxtPass_ETX);
        // A three-digit password is red and four digits are black.
        type(settings, R.id.etxtPass_ETX, "123");
        assertEquals(Color.RED, password.getCurrentTextColor());
        type(settings, R.id.etxtPass_ETX, "1234");
        assertEquals(Color.BLACK, password.getCurrentTextColor());
        type(settings, R.id.mahalNasb_EXT, "4321");
        // The device password is kept under "Password1", and the mahalNasb field's value is kept
        // under "PasswordApp1".
        assertEquals("1234", prefs().getString("Password1", ""));
        assertEquals("4321", prefs().getString("PasswordApp1", ""));

        // The eye shows the password only while it is held.
        View eye = settings.findViewById(R.id.eye_BTN);
        touch(eye, MotionEvent.ACTION_DOWN);
        // Held down, the input type becomes TYPE_NULL, and releasing restores the numeric password
        // type.
        assertEquals(InputType.TYPE_NULL, password.getInputType());
        touch(eye, MotionEvent.ACTION_UP);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, password.getInputType());

        click(settings, R.id.clear_BTN);
        assertEquals("", phone.getText().toString());
        // The default "x" tells an empty saved value apart from a missing key, so this confirms ""
        // was stored.
        assertEquals("", prefs().getString("phone1", "x"));
        // Clearing leaves the device password in storage, as a fresh screen shows.
        assertEquals("1234", text(open(SetingActivity.class), R.id.etxtPass_ETX));
    }

    @Test
    public void buttonsOpenEverySettingsScreenAndBackOpensTheMainScreen() {
        // This array and the screens array below are parallel, so button i must open screens[i].
        int[] buttons = {R.id.tahrik_BTN, R.id.remote_BTN, R.id.abouit_BTN, R.id.help_BTN, R.id.sharzh_BTN,
                R.id.permision_BTN, R.id.releOut_BTN, R.id.Zone_BTN, R.id.WirelessZone_BTN, R.id.taghirramz_BTN,
                R.id.banerMoreSetting_BTN, R.id.backSetting_BTN};
        Class<?>[] screens = {TahrikhaActivity.class, RemoteActivity.class, AboutActivity.class, HelpActivity.class,
                SharzhActivity.class, PermitionActivity.class, ReleoutActivity.class, ZoneActivity.class,
                ZonewirelessActivity.class, ChangepassActivity.class, MoresettingActivity.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click gets a fresh settings screen, so the next started screen belongs to that
            // click alone.
            SetingActivity settings = open(SetingActivity.class);
            click(settings, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen(settings));
        }
        SetingActivity settings = open(SetingActivity.class);
        // The system back key also opens the main screen, and it finishes the settings screen too.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextScreen(settings));
        assertTrue(settings.isFinishing());
    }
}
