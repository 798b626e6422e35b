/*
 * Drives ChangepassActivity through change, which opens a fresh screen, types the new password
 * twice and presses the button. Refused entries must send no SMS and leave the stored device
 * password as it was. An accepted entry sends "*old*88*new" and stores the new password. With the
 * preview flag set, only YES on the dialog does either.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

public class ChangepassActivityTest extends AppTestSupport {

    /**
     * Each call opens a new screen, so one case's typing or refusal cannot carry over to the next.
     */
    private ChangepassActivity change(String password, String again) {
        ChangepassActivity screen = open(ChangepassActivity.class);
        type(screen, R.id.afterPaa_EDT, password);
        type(screen, R.id.confirmAfterPaa_EDT, again);
        click(screen, R.id.changePass_BTN);
        return screen;
    }

    @Test
    public void refusesEmptyMismatchedShortOrUnchangedPasswords() {
        storeDevice("09121234567", "1234");
        change("5678", "");
        assertEquals("لطفاً رمز جدید را وارد نمایید!", lastToast());
        change("5678", "5679");
        assertEquals("رمز جدید با تکرار آن متفاوت است!", lastToast());
        // Three digits are refused even when both entries match, because the new password must
        // have four digits.
        change("567", "567");
        assertEquals("رمز جدید باید 4 رقمی باشد!", lastToast());
        change("1234", "1234");
        assertEquals("رمز جدید با رمز قبلی یکسان است!", lastToast());
        // No refusal sent an SMS or replaced the stored 1234.
        assertNull(lastSms());
        assertEquals("1234", prefs().getString("Password1", ""));
    }

    @Test
    public void sendsAndStoresTheNewPassword() {
        storeDevice("09121234567", "1234");
        ChangepassActivity screen = change("5678", "5678");
        // Worked example: old password 1234, command 88 and new password 5678 give *1234*88*5678.
        assertEquals("*1234*88*5678", lastSms());
        assertEquals("5678", prefs().getString("Password1", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withThePreviewOnlyYesStoresTheNewPassword() {
        storeDevice("09121234567", "1234");
        // With the preview flag on, sending waits for an answer on a confirmation dialog.
        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        change("5678", "5678");
        // NO sends nothing and keeps 1234, and a later attempt on a fresh screen can still
        // succeed.
        answerDialog(NO);
        assertNull(lastSms());
        assertEquals("1234", prefs().getString("Password1", ""));
        change("5678", "5678");
        answerDialog(YES);
        assertEquals("*1234*88*5678", lastSms());
        assertEquals("5678", prefs().getString("Password1", ""));
    }
}
