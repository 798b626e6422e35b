package com.example.ali.b1ultimateplus;

import static com.example.ali.b1ultimateplus.AppTestSupport.click;
import static com.example.ali.b1ultimateplus.AppTestSupport.lastToast;
import static com.example.ali.b1ultimateplus.AppTestSupport.nextScreen;
import static com.example.ali.b1ultimateplus.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {

    private ImportActivity fillIn(String phone, String password) {
        ImportActivity setup = Robolectric.buildActivity(ImportActivity.class).setup().get();
        ((EditText) setup.findViewById(R.id.shomaresimkartImport_ETX)).setText(phone);
        ((EditText) setup.findViewById(R.id.ramzDastgahImport_ETX)).setText(password);
        ((EditText) setup.findViewById(R.id.nameNasabImport_ETX)).setText("رضا احمدی");
        ((EditText) setup.findViewById(R.id.tellNasabImport_ETX)).setText("09351112233");
        click(setup, R.id.saveImport_BTN);
        return setup;
    }

    @Test
    public void firstSetupStoresTheDeviceAndTheInstaller() {
        ImportActivity setup = fillIn("09121234567", "1234");
        assertEquals("09121234567", prefs().getString("phone1", ""));
        assertEquals("1234", prefs().getString("Password1", ""));
        assertEquals(EchoActivity.class.getName(), nextScreen(setup));
        assertTrue(setup.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("نام نصاب:رضا احمدی", ((TextView) about.findViewById(R.id.namnasab_TXT)).getText().toString());
        assertEquals("شماره نصاب:09351112233", ((TextView) about.findViewById(R.id.shomare_TXT)).getText().toString());
    }

    @Test
    public void emptySimNumberOrPasswordIsRefused() {
        ImportActivity setup = fillIn("", "1234");
        assertEquals("لطفاً شماره سیم کارت را وارد نمایید!", lastToast());
        setup = fillIn("09121234567", "");
        assertEquals("لطفاً کلمه عبور دستگاه را وارد نمایید!", lastToast());
        assertNull(nextScreen(setup));
        assertFalse(setup.isFinishing());
        assertEquals("", prefs().getString("phone1", ""));
    }
}
