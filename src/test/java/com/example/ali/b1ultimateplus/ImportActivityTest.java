/*
 * Tests first setup through fillIn, which types a SIM number and a password plus a fixed installer
 * name and number, then presses save. A complete entry is stored and opens EchoActivity, because
 * mode1 is unset. It also closes the setup screen and shows the installer on AboutActivity. An
 * empty SIM number or password only raises its toast.
 */
package com.example.ali.b1ultimateplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sefi.ali.b1ultimateplus.R;

import org.junit.Test;

public class ImportActivityTest extends AppTestSupport {

    private ImportActivity fillIn(String phone, String password) {
        ImportActivity setup = open(ImportActivity.class);
        type(setup, R.id.shomaresimkartImport_ETX, phone);
        type(setup, R.id.ramzDastgahImport_ETX, password);
        type(setup, R.id.nameNasabImport_ETX, "رضا احمدی");
        type(setup, R.id.tellNasabImport_ETX, "09351112233");
        click(setup, R.id.saveImport_BTN);
        return setup;
    }

    @Test
    public void firstSetupStoresTheDeviceAndTheInstaller() {
        ImportActivity setup = fillIn("09121234567", "1234");
        assertEquals("09121234567", prefs().getString("phone1", ""));
        assertEquals("1234", prefs().getString("Password1", ""));
        // mode1 was never stored, so it is read as false and EchoActivity is the screen opened.
        assertEquals(EchoActivity.class.getName(), nextScreen(setup));
        assertTrue(setup.isFinishing());

        AboutActivity about = open(AboutActivity.class);
        // The installer's name and number saved here reach AboutActivity through the shared store.
        assertEquals("نام نصاب:رضا احمدی", text(about, R.id.namnasab_TXT));
        assertEquals("شماره نصاب:09351112233", text(about, R.id.shomare_TXT));
    }

    @Test
    public void emptySimNumberOrPasswordIsRefused() {
        ImportActivity setup = fillIn("", "1234");
        assertEquals("لطفاً شماره سیم کارت را وارد نمایید!", lastToast());
        setup = fillIn("09121234567", "");
        assertEquals("لطفاً کلمه عبور دستگاه را وارد نمایید!", lastToast());
        // The refused attempt starts no screen and leaves setup open.
        assertNull(nextScreen(setup));
        assertFalse(setup.isFinishing());
        // Since the default is also empty, this shows phone1 is absent or empty after both
        // refusals.
        assertEquals("", prefs().getString("phone1", ""));
    }
}
