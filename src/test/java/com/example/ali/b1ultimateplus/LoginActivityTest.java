/*
 * Tests LoginActivity with the app password turned on and set to 4321 before each test. A typed
 * password is checked for emptiness first, then against the stored one, and only a match opens
 * EchoActivity, or MainActivity when mode1 is true. The fingerprint test grants the permission and
 * fakes hardware with one enrolled finger so the screen starts listening. A failed read only shows
 * a toast, a success logs in, and destroying a screen cancels its listening.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

public class LoginActivityTest extends AppTestSupport {

    @Before
    public void appPasswordIsOn() {
        prefs().edit().putBoolean("faalPass1", true).putString("PasswordApp1", "4321").commit();
    }

    private LoginActivity typePassword(String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ramzVorod_ETX, password);
        click(login, R.id.vorod_BTN);
        return login;
    }

    @Test
    public void appPasswordOpensTheMainScreenByMode() {
        LoginActivity login = typePassword("");
        assertEquals("لطفاً رمز ورود برنامه را وارد نمایید!", lastToast());
        // A refused entry starts no screen.
        assertNull(nextScreen(login));

        login = typePassword("1111");
        assertEquals("رمز ورود برنامه اشتباه است!", lastToast());
        assertNull(nextScreen(login));
        assertFalse(login.isFinishing());

        login = typePassword("4321");
        assertEquals(EchoActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());

        // With mode1 true, the same password opens MainActivity instead.
        prefs().edit().putBoolean("mode1", true).commit();
        assertEquals(MainActivity.class.getName(), nextScreen(typePassword("4321")));
    }

    @Test
    public void fingerprintLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // Detected hardware plus one enrolled finger meets every condition the screen checks, so
        // opening it starts fingerprint listening.
        fingerprints.setDefaultFingerprints(1);

        LoginActivity login = open(LoginActivity.class);
        // A failed read asks the user to try again and leaves the screen open.
        fingerprints.authenticationFails();
        assertEquals("دوباره سعی نمایید!", lastToast());
        assertNull(nextScreen(login));

        fingerprints.authenticationSucceeds();
        assertEquals(EchoActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());

        // After a password login the closed screen no longer listens for a finger.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        // This screen is kept through its controller so it can be destroyed after the password
        // login.
        type(screen.get(), R.id.ramzVorod_ETX, "4321");
        click(screen.get(), R.id.vorod_BTN);
        assertEquals(EchoActivity.class.getName(), nextScreen(screen.get()));
        screen.destroy();
        // The fake has no pending request left to answer and throws, which shows that destroying
        // the screen cancelled its listening.
        assertThrows(IllegalStateException.class, fingerprints::authenticationSucceeds);
        // The refused fingerprint started nothing after the Echo intent already taken above.
        assertNull(nextScreen(screen.get()));
    }
}
