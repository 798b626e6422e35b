/*
 * Holds one send for each screen and checks the rules every send shares. A send is refused with a
 * toast when the SIM number is missing, and then when the device password is missing. With preview
 * turned on, the message goes out only after YES is chosen in the dialog.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

/** The rules every screen's send rests on, checked on one send of each screen. */
public class SendRulesTest extends AppTestSupport {

    /**
     * Each row gives the screen, its send button, and the expected text after "*1234*". Some rows
     * add a text to type and the ids of the fields that take it.
     */
    private static final Object[][] SENDS = {
            {MainActivity.class, R.id.tavaghofHoshdar_BTB, "00"},
            {EchoActivity.class, R.id.status_BTN, "90"},
            {ZoneActivity.class, R.id.estalamNameZone_BTN, "06"},
            {ZonewirelessActivity.class, R.id.estalamNameZonewireless_BTN, "05"},
            {ReleoutActivity.class, R.id.estalamNameReleOut_BTN, "07"},
            {RemoteActivity.class, R.id.estalamNameRemote_BTN, "04"},
            {TahrikhaActivity.class, R.id.Z_m_t_2_BTN, "82*آتش", "آتش", R.id.matn_Tahrik2_EXT},
            {PermitionActivity.class, R.id.estalamHafezeh_BTN, "99"},
            {SharzhActivity.class, R.id.formolVaRamzSharzh_BTN, "93*140#", "*140#", R.id.formolVaRamz_ETX},
            {AddshargetrigActivity.class, R.id.formolVaRamzSharzhtrig_BTN, "93*140#", "*140#", R.id.formolVaRamztrig_ETX},
            {ChangepassActivity.class, R.id.changePass_BTN, "88*5678", "5678", R.id.afterPaa_EDT, R.id.confirmAfterPaa_EDT},
            {MoresettingActivity.class, R.id.smsrec_BTN, "08"},
            {SettingtrigActivity.class, R.id.zakhirevaersal_BTN, "92*140#", "*140#", R.id.formolControlSharzhtri_ETX},
    };

    /** Opens the screen, types the row's text into its fields, and presses send. */
    @SuppressWarnings("unchecked")
    private static void send(Object[] row) {
        Activity screen = open((Class<? extends Activity>) row[0]);
        // Rows of three elements type nothing. The change-password row types "5678" into both the
        // new and the confirm field.
        for (int i = 4; i < row.length; i++) {
            type(screen, (Integer) row[i], (String) row[3]);
        }
        View button = screen.findViewById((Integer) row[1]);
        // Buttons that are FrameLayouts are driven by a touch event, and the rest by a click.
        if (button instanceof FrameLayout) {
            touch(button);
        } else {
            click(screen, (Integer) row[1]);
        }
    }

    @Test
    public void noSimNumberThenNoDevicePasswordIsRefused() {
        for (Object[] row : SENDS) {
            String screen = ((Class<?>) row[0]).getSimpleName();
            // Wiping every preference leaves no SIM number. The first refusal must name the
            // number, and only once a number is stored must it name the password.
            prefs().edit().clear().commit();
            send(row);
            assertEquals(screen, "لطفاً شماره سیم کارت را وارد نمایید!", lastToast());
            prefs().edit().putString("phone1", "09121234567").commit();
            send(row);
            assertEquals(screen, "لطفاً کلمه عبور دستگاه را وارد نمایید!", lastToast());
            // Neither refused attempt may send anything.
            assertNull(screen, lastSms());
        }
    }

    @Test
    public void previewSendsOnlyOnYes() {
        // Preview stays on for every row.
        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        for (Object[] row : SENDS) {
            String screen = ((Class<?>) row[0]).getSimpleName();
            // ChangepassActivity stores its new password.
            storeDevice("09121234567", "1234");
            // Resets the message record, so the null checks below refer to this row only.
            noSmsSentYet();
            send(row);
            assertNull(screen, lastSms());
            answerDialog(NO);
            assertNull(screen, lastSms());
            // NO closes the dialog without sending, so the send is made again to reach YES.
            send(row);
            answerDialog(YES);
            assertEquals(screen, "*1234*" + row[2], lastSms());
            assertEquals(screen, "09121234567", lastSmsNumber());
        }
    }
}
