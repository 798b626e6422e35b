/*
 * Checks that each naming screen sends its name by SMS and saves it in preferences, and that a
 * reopened screen shows that name again. It also checks that the screen's query button sends a
 * short command. A shared helper runs this for zones, wireless zones, relay and output names, and
 * remotes. Event texts get their own test because they also show a live counter. The fixed number
 * and password stored before each test appear in every expected SMS.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Before;
import org.junit.Test;

/** Zones, wireless zones, relay and output names, remotes and event texts: saved, then sent. */
public class NameScreensTest extends AppTestSupport {

    @Before
    public void device() {
        // Runs before every test, so each expected message starts with "*1234*" and goes to this
        // number.
        storeDevice("09121234567", "1234");
    }

    /** Types a name, sends it, checks the SMS and the stored name, and that a reopened screen shows it. */
    private <T extends Activity> void sendsAndKeeps(Class<T> screen, int field, int button, String key, String code,
                                                    int query, String queryCode) {
        T activity = open(screen);
        type(activity, field, "درب ورودی");
        click(activity, button);
        // A named send is "*", the password, "*", the command code, "*", then the name; for zones
        // that gives "*1234*60*درب ورودی".
        assertEquals("*1234*" + code + "*درب ورودی", lastSms());
        assertEquals("09121234567", lastSmsNumber());
        // The preference key is passed in because it differs from the field id, e.g. field
        // nameZONE_1_TXT is kept under "nameZONE_1_1_TXT".
        assertEquals("درب ورودی", prefs().getString(key, ""));
        // A fresh instance of the screen must read the name back from storage, so this proves it
        // was saved and not just left in the first view.
        assertEquals("درب ورودی", text(open(screen), field));
        click(activity, query);
        // The query carries no name: for zones it is "*1234*06".
        assertEquals("*1234*" + queryCode, lastSms());
    }

    @Test
    public void zones() {
        sendsAndKeeps(ZoneActivity.class, R.id.nameZONE_1_TXT, R.id.ZONE_1_BTN, "nameZONE_1_1_TXT", "60",
                R.id.estalamNameZone_BTN, "06");
    }

    @Test
    public void oneTapOnZonesBackOpensSettings() {
        ZoneActivity zones = open(ZoneActivity.class);
        // The back control is driven by a touch event rather than a click, and a single touch has
        // to be enough.
        touch(zones.findViewById(R.id.backZone_BTN));
        // Idling the main looper runs any posted work before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SetingActivity.class.getName(), nextScreen(zones));
    }

    @Test
    public void wirelessZones() {
        sendsAndKeeps(ZonewirelessActivity.class, R.id.nameZONEWIRELESS_1_TXT, R.id.ZONEWIRELESS_1_BTN,
                "nameZONEWIRELESS_1_1_TXT", "46", R.id.estalamNameZonewireless_BTN, "05");
    }

    @Test
    public void relayAndOutputNames() {
        sendsAndKeeps(ReleoutActivity.class, R.id.nameOUT_1_A_TXT, R.id.OUT_1_A_BTN, "nameOUT_1_1A_TXT", "71",
                R.id.estalamNameReleOut_BTN, "07");
    }

    @Test
    public void remotes() {
        sendsAndKeeps(RemoteActivity.class, R.id.nameRemot1_TXT, R.id.remot1_BTN, "remote1_1", "50",
                R.id.estalamNameRemote_BTN, "04");
    }

    @Test
    public void eventTextsWithLiveCounters() {
        TahrikhaActivity texts = open(TahrikhaActivity.class);
        type(texts, R.id.matn_Tahrik1_EXT, "سرقت");
        // The counter shows the typed length: "سرقت" has four letters, so it reads "4".
        assertEquals("4", text(texts, R.id.shomarande1_TXT));
        click(texts, R.id.Z_m_t_1_BTN);
        assertEquals("*1234*81*سرقت", lastSms());
        assertEquals("سرقت", prefs().getString("matn_Tahrik1_1", ""));
        TahrikhaActivity reopened = open(TahrikhaActivity.class);
        assertEquals("سرقت", text(reopened, R.id.matn_Tahrik1_EXT));
        // The counter is restored with the text, so it again matches the saved text's length.
        assertEquals("4", text(reopened, R.id.shomarande1_TXT));
    }
}
