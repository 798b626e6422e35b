/*
 * Checks the alternate settings screen. Typed fields are stored at once, and the charge-control
 * formula is saved and sent with code 92. The two toggles and the navigation buttons are also
 * covered. Switching mode or resetting asks for confirmation and then finishes the screen.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

public class SettingtrigActivityTest extends AppTestSupport {

    @Test
    public void fieldsFormulaAndTogglesAreSaved() {
        SettingtrigActivity settings = open(SettingtrigActivity.class);
        type(settings, R.id.shomaresimkarttr_ETX, "09121234567");
        type(settings, R.id.etxtPasstr_ETX, "1234");
        type(settings, R.id.mahalNasb_EXT, "4321");
        // These keys match the ones the main settings screen uses.
        assertEquals("09121234567", prefs().getString("phone1", ""));
        assertEquals("1234", prefs().getString("Password1", ""));
        assertEquals("4321", prefs().getString("PasswordApp1", ""));

        type(settings, R.id.formolControlSharzhtri_ETX, "*555*1*2#");
        // No device was stored beforehand, so this send relies on the number and password typed
        // above.
        click(settings, R.id.zakhirevaersal_BTN);
        assertEquals("*1234*92*555*1*2#", lastSms());
        assertEquals("09121234567", lastSmsNumber());
        assertEquals("*555*1*2#", prefs().getString("formolControlSharzh1", ""));

        // Both flags start unset, and one click turns each on.
        click(settings, R.id.pishnamayesh_TGB);
        click(settings, R.id.faalPass_TGB);
        assertTrue(prefs().getBoolean("Pishnamaiesh_1_SMS", false));
        assertTrue(prefs().getBoolean("faalPass1", false));

        click(settings, R.id.taghirramz_BTN);
        assertEquals(ChangepassActivity.class.getName(), nextScreen(settings));
        click(settings, R.id.backSettingTrige_BTN);
        // Back from this screen leads to EchoActivity, not the main screen.
        assertEquals(EchoActivity.class.getName(), nextScreen(settings));
    }

    @Test
    public void modeSwitchAndResetAskThenCloseTheApp() {
        storeDevice("09121234567", "1234");
        // "mode1" starts false, so the GSM choice must turn it true and the trig choice must turn
        // it false again.
        prefs().edit().putBoolean("mode1", false).commit();
        SettingtrigActivity settings = open(SettingtrigActivity.class);
        click(settings, R.id.GSM_RDB);
        answerDialog(YES);
        assertTrue(prefs().getBoolean("mode1", false));
        assertTrue(settings.isFinishing());

        settings = open(SettingtrigActivity.class);
        click(settings, R.id.trig_RDB);
        answerDialog(YES);
        assertFalse(prefs().getBoolean("mode1", true));
        assertTrue(settings.isFinishing());

        settings = open(SettingtrigActivity.class);
        click(settings, R.id.Resetapp_BTN);
        answerDialog(YES);
        // Reset wipes every preference, including the device stored at the start.
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(settings.isFinishing());
    }
}
