/*
 * Checks where the splash screen goes once its four-second delay runs out, for different stored
 * settings.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class StartsplashscreenActivityTest extends AppTestSupport {

    private String nextScreenAfterSplash() {
        Activity splash = open(StartsplashscreenActivity.class);
        // Nothing is started at three seconds, and a screen has started by four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesAfterFourSeconds() {
        assertEquals(ImportActivity.class.getName(), nextScreenAfterSplash());

        prefs().edit().putString("phone1", "09120000000").commit();
        // A phone number alone still leads to ImportActivity, since the password is missing too.
        assertEquals(ImportActivity.class.getName(), nextScreenAfterSplash());

        prefs().edit().putString("Password1", "1234").commit();
        assertEquals(EchoActivity.class.getName(), nextScreenAfterSplash());

        prefs().edit().putBoolean("mode1", true).commit();
        // With both stored, "mode1" true picks MainActivity over EchoActivity.
        assertEquals(MainActivity.class.getName(), nextScreenAfterSplash());

        // Clearing removes the phone and password, so "faalPass1" alone is enough to lead to
        // LoginActivity.
        prefs().edit().clear().putBoolean("faalPass1", true).commit();
        assertEquals(LoginActivity.class.getName(), nextScreenAfterSplash());
    }
}
